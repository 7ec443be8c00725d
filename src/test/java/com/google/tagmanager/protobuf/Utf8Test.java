/*
 * Tests Utf8's validity check, both as a single call and as a resumable check. partialIsValidUtf8
 * returns -1 for malformed input, 0 for complete input, and another state when a sequence is cut,
 * which a later call continues from. split feeds an input in two parts. Each test tries every cut
 * position, so the carried state is exercised at every byte.
 */
package com.google.tagmanager.protobuf;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Utf8's check, over whole inputs and inputs cut anywhere and continued from the state. */
public class Utf8Test {

	// The ends of each range: U+007F, U+0080, U+07FF, U+0800, U+D7FF, U+E000, U+FFFF, U+10000, U+10FFFF
	private static final byte[] EDGES = "\u007f\u0080\u07ff\u0800\ud7ff\ue000\uffff\ud800\udc00\udbff\udfff".getBytes(UTF_8);

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++) {
			// The cast keeps the low eight bits, so values from 0x80 to 0xff become Java's
			// negative bytes.
			b[i] = (byte) values[i];
		}
		return b;
	}

	/** Checks input[0, cut), then the rest from the state it gave, as a caller fed in two parts does. */
	private static int split(byte[] input, int cut) {
		int state = Utf8.partialIsValidUtf8(input, 0, cut);
		// A -1 from the first part is final, so the second call is skipped; otherwise the returned
		// state carries the pending sequence into the second call.
		return state == -1 ? -1 : Utf8.partialIsValidUtf8(state, input, cut, input.length);
	}

	@Test
	public void completeInputIsValid() {
		assertTrue(Utf8.isValidUtf8(EDGES));
		// cut runs up to the length inclusive, so both an empty first part and an empty second
		// part are tried.
		for (int cut = 0; cut <= EDGES.length; cut++) {
			assertEquals(0, split(EDGES, cut));
		}
	}

	@Test
	public void malformedInputIsRejectedWhereverItIsCut() {
		byte[][] malformed = {
				bytes(0x80), bytes(0xc0, 0x80), bytes(0xc1, 0xbf), bytes(0xc3, 0x41),
				bytes(0xe0, 0x9f, 0xbf), bytes(0xed, 0xa0, 0x80), bytes(0xe2, 0x82, 0x41), bytes(0xe2, 0x41, 0x80),
				bytes(0xf0, 0x8f, 0xbf, 0xbf), bytes(0xf4, 0x90, 0x80, 0x80), bytes(0xf5, 0x80, 0x80, 0x80),
				bytes(0xf0, 0x9f, 0x98, 0x41), bytes(0xf0, 0x9f, 0x41, 0x80), bytes(0xf0, 0x41, 0x98, 0x80)};
		for (byte[] bad : malformed) {
			assertFalse(Utf8.isValidUtf8(bad));
			// Followed by text, the fault is found wherever the input is cut.
			byte[] input = Arrays.copyOf(bad, bad.length + 1);
			input[bad.length] = 'a';
			for (int cut = 0; cut <= input.length; cut++) {
				assertEquals(-1, split(input, cut));
			}
		}
	}

	@Test
	public void incompleteTrailingSequenceIsAPendingState() {
		byte[] text = "a\u00e9\u20ac\ud83d\ude00".getBytes(UTF_8);
		for (int cut = 1; cut < text.length; cut++) {
			// Cuts 1, 3 and 6 fall just after the one-, two- and three-byte characters. Every
			// other cut splits the two-, three- or four-byte sequence.
			boolean boundary = cut == 1 || cut == 3 || cut == 6;
			assertEquals(boundary, Utf8.isValidUtf8(text, 0, cut));
			int state = Utf8.partialIsValidUtf8(text, 0, cut);
			assertNotEquals(-1, state);
			// Fed one byte at a time from the pending state.
			for (int i = cut; i < text.length; i++) {
				// Each call takes the previous state and a one-byte range, so a four-byte
				// character stays pending across three calls.
				state = Utf8.partialIsValidUtf8(state, text, i, i + 1);
			}
			assertEquals(0, state);
		}
	}
}
