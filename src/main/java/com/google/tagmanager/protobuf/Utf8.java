/*
 * Checks that byte ranges are well-formed UTF-8 and can resume that check across chunk boundaries.
 * isValidUtf8 wraps partialIsValidUtf8, which skips a leading ASCII run and passes the rest to the
 * non-ASCII loop. When a range ends partway through a sequence, incompleteStateFor packs the
 * pending bytes into an int. The state-taking overload takes that int and finishes the sequence
 * from the next chunk's first bytes, then goes back to the plain scan. Callers chain chunks by
 * passing each returned state into the next call, and only a final 0 means the whole stream was
 * complete.
 */
package com.google.tagmanager.protobuf;

/**
 * UTF-8 validation. Results are 0 for complete, well-formed input, -1 for
 * malformed input, and otherwise a state packing the bytes of an incomplete
 * trailing sequence.
 */
final class Utf8 {

    /**
     * Checks the whole array. bytes.length throws NullPointerException on a null array.
     */
    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // A trailing incomplete sequence returns a non-zero state, so it counts as invalid here,
        // just like malformed input.
        return partialIsValidUtf8(bytes, index, limit) == 0;
    }

    // Continues validation from a state returned by an earlier call
    public static int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        // A zero state means no pending sequence, so this simply validates from index. An empty
        // range hands a pending state back unchanged.
        if (state != 0) {
            if (index >= limit) {
                return state;
            }
            // The lead byte sits in the low byte of the state. Bytes are signed, so -32 is 0xE0,
            // -16 is 0xF0 and -65 is 0xBF, the largest continuation byte.
            byte first = (byte) state;
            if (first < -32) {
                // Leads 0xC0 and 0xC1 (below -62) can only encode overlong forms.
                if (first < -62) {
                    return -1;
                }
                int next = index + 1;
                // Continuation bytes are -128..-65 as signed values, so anything above -65 is not
                // a continuation.
                if (bytes[index] > -65) {
                    return -1;
                }
                index = next;
            } else if (first < -16) {
                // The second byte is stored inverted in bits 8-15. When only the lead was stored
                // those bits are all ones, so this yields 0, meaning not yet read. Continuation
                // bytes are never 0, so 0 works as the marker.
                byte second = (byte) (~(state >> 8));
                if (second == 0) {
                    int next = index + 1;
                    second = bytes[index];
                    if (next >= limit) {
                        return incompleteStateFor(first, second);
                    }
                    index = next;
                }
                // After 0xE0 the second byte must be at least 0xA0 to avoid overlong forms. After
                // 0xED it must be below 0xA0 to stay out of the surrogate range.
                if (second > -65 || (first == -32 && second < -96) || (first == -19 && second >= -96)) {
                    return -1;
                }
                // This index is always inside the range, because each earlier step returned a
                // state whenever the range ran out.
                if (bytes[index++] > -65) {
                    return -1;
                }
            } else {
                byte second = (byte) (~(state >> 8));
                // Starting third at 0 lets the unread-third test below also cover the case where
                // second was only just read from the input.
                byte third = 0;
                if (second == 0) {
                    second = bytes[index];
                    index++;
                    if (index >= limit) {
                        return incompleteStateFor(first, second);
                    }
                } else {
                    // Bits 16-23 are 0 when only two bytes were stored, which marks the third byte
                    // as unread.
                    third = (byte) (state >> 16);
                }
                if (third == 0) {
                    third = bytes[index];
                    index++;
                    if (index >= limit) {
                        return incompleteStateFor(first, second, third);
                    }
                }
                // The lead's low nibble is moved to the top and second + 112 is added. Only valid
                // pairs land in [0, 2^30). Lead 0xF0 with 0x90 gives 0 and is kept; with 0x8F it
                // gives -1 (overlong). Lead 0xF4 with 0x90 gives 2^30, which is above U+10FFFF.
                if (second > -65 || (((first << 28) + (second + 112)) >> 30) != 0 || third > -65) {
                    return -1;
                }
                if (bytes[index++] > -65) {
                    return -1;
                }
            }
        }
        // After the pending sequence is finished, the rest is scanned statelessly, so an empty
        // remainder yields 0.
        return partialIsValidUtf8(bytes, index, limit);
    }

    public static int partialIsValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        // 0 when the range is empty or all ASCII.
        return index >= limit ? 0 : partialIsValidUtf8NonAscii(bytes, index, limit);
    }

    private static int partialIsValidUtf8NonAscii(byte[] bytes, int index, int limit) {
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            // ASCII bytes inside this loop advance one at a time. Only the leading run uses the
            // tight skip loop.
            if (first >= 0) {
                index = next;
            } else if (first < -32) {
                if (next < limit) {
                    index = next + 1;
                    // Stray continuation bytes also land in this branch, since they are below -62,
                    // and they fail this same test.
                    if (first < -62 || bytes[next] > -65) {
                        return -1;
                    }
                } else {
                    // A lone lead at the end is returned as the state, even 0xC0, 0xC1 or a stray
                    // continuation. The resuming overload refuses those at its first < -62 check.
                    return first;
                }
            } else if (first < -16) {
                // A three-byte sequence needs two bytes after the lead. Otherwise the tail becomes
                // a state.
                if (next < limit - 1) {
                    int afterSecond = next + 1;
                    byte second = bytes[next];
                    // Same second-byte rules as the resuming overload: no overlong form after 0xE0
                    // and no surrogates after 0xED.
                    if (second <= -65 && ((first != -32 || second >= -96) && (first != -19 || second < -96))) {
                        next = afterSecond + 1;
                        if (bytes[afterSecond] <= -65) {
                            index = next;
                            continue;
                        }
                    }
                    return -1;
                }
                // Here 0 or 1 bytes follow the lead. next is just past the lead, which is what
                // incompleteStateFor(bytes, index, limit) expects.
                return incompleteStateFor(bytes, next, limit);
            } else if (next < limit - 2) {
                int afterSecond = next + 1;
                byte second = bytes[next];
                if (second <= -65 && (((first << 28) + (second + 112)) >> 30) == 0) {
                    int afterThird = afterSecond + 1;
                    if (bytes[afterSecond] <= -65) {
                        int afterFourth = afterThird + 1;
                        if (bytes[afterThird] <= -65) {
                            index = afterFourth;
                            continue;
                        }
                    }
                }
                return -1;
            } else {
                // 0 to 2 bytes follow a four-byte lead here.
                return incompleteStateFor(bytes, next, limit);
            }
        }
        return 0;
    }

    private static int incompleteStateFor(int first) {
        // No lead above 0xF4 (-12) can start a valid sequence.
        if (first > -12) {
            return -1;
        }
        // The byte is sign-extended, so the state lies in -128..-12 and is never 0 or -1.
        return first;
    }

    /**
     * A tail is kept only if its lead is at most 0xF4 (-12) and its other bytes are continuations.
     * Anything else is already malformed.
     */
    private static int incompleteStateFor(int first, int second) {
        // Example: lead 0xE2 and second 0x82 pass and pack to 0x00007DE2. The resuming overload
        // gets 0x82 back as ~0x7D.
        if (first > -12 || second > -65) {
            return -1;
        }
        // With two bytes the high half is zero and bits 8-15 hold the non-zero inverted second
        // byte, so the state is never 0 or -1.
        return first ^ (second << 8);
    }

    private static int incompleteStateFor(int first, int second, int third) {
        if (first > -12 || second > -65 || third > -65) {
            return -1;
        }
        // The top byte is all ones here, but the low byte is a lead, which is never 0xFF, so the
        // state is not -1.
        return (second << 8) ^ (first ^ (third << 16));
    }

    // Builds the state for a sequence cut off by the end of the input
    private static int incompleteStateFor(byte[] bytes, int index, int limit) {
        // index is just past the lead. limit - index counts the 0 to 2 bytes that follow it.
        byte first = bytes[index - 1];
        // Callers only get here with 0 to 2 bytes left after the lead, so the default case is not
        // reached from this class.
        switch (limit - index) {
            case 0:
                return incompleteStateFor(first);
            case 1:
                return incompleteStateFor(first, bytes[index]);
            case 2:
                return incompleteStateFor(first, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }
}
