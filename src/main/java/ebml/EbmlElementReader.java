/*
 * Holds state for reading EBML elements: a stack of element id and size pairs, a varint reader and
 * an 8-byte scratch buffer. readFixedLong fills that buffer from the input and assembles the bytes
 * big-endian into one unsigned value.
 */
package ebml;

import extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

public final class EbmlElementReader implements ElementReader {
    public final byte[] buffer = new byte[8];
    public final ArrayDeque<EbmlElement> elementStack = new ArrayDeque<>();
    public final EbmlVarintReader varintReader = new EbmlVarintReader();

    public int state, size;
    public ElementListener listener;
    public long timestamp;

    /**
     * length must not exceed 8, the buffer's size, and length 0 returns 0. Example: bytes 0x01
     * 0x02 give 0x0102 = 258. With 8 bytes a leading bit set ends in the sign bit of the long.
     */
    public long readFixedLong(ExtractorInput input, int length) throws IOException {
        input.readFully(buffer, 0, length);
        long value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (buffer[i] & 0xffL);
        }
        return value;
    }

    public static final class EbmlElement {
        public final int elementId;
        public final long size;

        public EbmlElement(int elementId, long size) {
            this.elementId = elementId;
            this.size = size;
        }
    }
}
