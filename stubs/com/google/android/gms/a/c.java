// Stand-in for the Play Games app-state store (obfuscated name c): the saved bytes per key live in
// memory for the life of the process, as on the server; loads deliver their result on the main
// thread. Like the real client, both calls need a connected client.
package com.google.android.gms.a;

import java.util.HashMap;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.f;

public class c {

	private static final HashMap<Integer, byte[]> store = new HashMap<Integer, byte[]>();

	/** A conflict between the saved and the local data (this store has none). */
	public interface a {
	}

	/** Loaded data. */
	public interface b {
		/** The saved bytes, or null when the key holds nothing. */
		byte[] e();
	}

	/** The result of a load. */
	public interface c_2 extends f {
		/** The conflict, or null. */
		a c();

		/** The loaded data, or null on a conflict. */
		b n_();
	}

	/** Saves data under key. */
	public static void a(com.google.android.gms.common.api.c client, int key, byte[] data) {
		requireConnected(client);
		synchronized (store) {
			store.put(key, data == null ? null : data.clone());
		}
	}

	/** Loads what is saved under key. */
	public static PendingResult a(com.google.android.gms.common.api.c client, int key) {
		requireConnected(client);
		final byte[] data;
		synchronized (store) {
			byte[] saved = store.get(key);
			data = saved == null ? null : saved.clone();
		}
		final b loaded = new b() {
			@Override
			public byte[] e() {
				return data;
			}
		};
		return new PendingResult(new c_2() {
			@Override
			public a c() {
				return null;
			}

			@Override
			public b n_() {
				return loaded;
			}
		});
	}

	private static void requireConnected(com.google.android.gms.common.api.c client) {
		if (!client.c()) {
			throw new IllegalStateException("The client is not connected yet.");
		}
	}
}
