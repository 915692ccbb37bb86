/*
 * Immutable state of a bit-level encoder: a chain of EncodedToken links ending at tail, the
 * current mode, bytes gathered for a pending binary shift, and the running bit cost. Each
 * with-method returns a new state sharing the old chain; encode flushes pending bytes and writes
 * the chain oldest first into a BitBuffer.
 */
package unnamed;

import java.util.Deque;
import java.util.LinkedList;

public final class EncodingState {
    public static final EncodingState INITIAL_STATE = new EncodingState(EncodedToken.EMPTY, 0, 0, 0);
    public final EncodedToken tail;
    public final int mode;
    /**
     * Bytes collected for an open binary shift; withExtraBits and every new symbol reset it to
     * zero.
     */
    public final int byteCount;
    public final int bitCount;

    public EncodingState(EncodedToken tail, int mode, int byteCount, int bitCount) {
        this.tail = tail;
        this.mode = mode;
        this.byteCount = byteCount;
        this.bitCount = bitCount;
    }

    public int getByteCount() {
        return this.byteCount;
    }

    public int getBitCount() {
        return this.bitCount;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[this.mode], this.bitCount, this.byteCount);
    }

    /**
     * Appends {@code value} in {@code newMode}, latching to that mode first if needed; returns the new state.
     */
    public EncodingState withSymbol(int newMode, int value) {
        int bits = this.bitCount;
        EncodedToken token = this.tail;
        int currentMode = this.mode;
        int latch;
        int latchCode;
        // A latch entry holds the code in its low 16 bits and its width above, so (5 << 16) | 29
        // writes 29 in 5 bits.
        if (newMode != currentMode) {
            latch = EncoderTables.LATCH_TABLE[currentMode][newMode];
            latchCode = 65535 & latch;
            int latchBits = latch >> 16;
            token = token.add(latchCode, latchBits);
            bits += latchBits;
        }

        byte modeBits;
        // Mode 2 symbols take 4 bits, all other modes 5.
        if (newMode == 2) {
            modeBits = 4;
        } else {
            modeBits = 5;
        }

        token = token.add(value, modeBits);
        return new EncodingState(token, newMode, 0, bits + modeBits);
    }

    public EncodingState withDistance(int shiftMode, int value) {
        EncodedToken token = this.tail;
        byte modeBits;
        if (this.mode == 2) {
            modeBits = 4;
        } else {
            modeBits = 5;
        }

        // Shift code in the current mode's width, then value in 5 bits; the mode stays unchanged.
        token = token.add(EncoderTables.SHIFT_TABLE[this.mode][shiftMode], modeBits);
        token = new SimpleEncodedToken(token, value, 5);
        return new EncodingState(token, this.mode, 0, this.bitCount + modeBits + 5);
    }

    public EncodingState withExtraBits(int index) {
        int count = this.byteCount;
        if (count == 0) {
            return this;
        } else {
            // The run ends before index, so index 10 with count 3 covers bytes 7 to 9.
            EncodedToken token = this.tail.addBinaryShift(index - count, count);
            return new EncodingState(token, this.mode, 0, this.bitCount);
        }
    }

    public EncodingState withLiteral(int index) {
        EncodedToken token = this.tail;
        int currentMode = this.mode;
        int bits = this.bitCount;
        int latchCode;
        if (currentMode == 4 || currentMode == 2) {
            int latch = EncoderTables.LATCH_TABLE[currentMode][0];
            latchCode = 65535 & latch;
            int latchBits = latch >> 16;
            token = token.add(latchCode, latchBits);
            bits += latchBits;
            currentMode = 0;
        }

        int count = this.byteCount;
        byte deltaBits;
        // Cost uses the count before this byte: the 1st and 32nd bytes cost 18 bits, the 63rd
        // costs 9, all others 8.
        if (count == 0 || count == 31) {
            deltaBits = 18;
        } else if (count == 62) {
            deltaBits = 9;
        } else {
            deltaBits = 8;
        }

        EncodingState result = new EncodingState(token, currentMode, this.byteCount + 1, deltaBits + bits);
        // At 2078 pending bytes the run is flushed, ending just after the current index.
        if (result.byteCount == 2078) {
            result = result.withExtraBits(index + 1);
        }

        return result;
    }

    public boolean isCheaperThan(EncodingState other) {
        int bits = this.bitCount + (EncoderTables.LATCH_TABLE[this.mode][other.mode] >> 16);
        // Ten extra bits are charged when the other has an open run and this one has none or a
        // longer one.
        if (other.byteCount > 0 && (this.byteCount == 0 || this.byteCount > other.byteCount)) {
            bits += 10;
        }
        return bits <= other.bitCount;
    }

    public BitBuffer encode(byte[] data) {
        Deque<EncodedToken> stack = new LinkedList<>();
        // Flush pending bytes to the end of data, then walk the previous links, pushing each to
        // the front so tokens replay oldest first.
        for (EncodedToken entry = withExtraBits(data.length).tail; entry != null; entry = entry.previous) {
            stack.addFirst(entry);
        }

        BitBuffer buffer = new BitBuffer();
        for (EncodedToken token : stack) {
            token.appendTo(buffer, data);
        }

        return buffer;
    }
}
