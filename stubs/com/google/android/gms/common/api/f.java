// Stand-in for the Play Services result type (obfuscated name f): what a pending call delivers.
package com.google.android.gms.common.api;

public interface f {
}
