/*
 * Decodes EBML variable-length integers, where the first set bit of the first byte gives the total
 * byte count. readVarintBounded reads that byte and gets the length from getVarintLength. It
 * checks the length against the caller's bound, reads the remaining bytes into the shared buffer
 * and passes them to decodeVarint. The state field marks that the first byte is already stored, so
 * a call that resumes with state 1 skips re-reading it.
 */
package ebml;

import extractor.ExtractorInput;

import java.io.IOException;

public final class EbmlVarintReader {
    /**
     * Entry i is the marker bit of an (i+1)-byte varint's first byte. getVarintLength scans these
     * in order, and decodeVarint clears the matching one when removeFlags is set.
     */
    public static final long[] LENGTH_MASKS = {
            0x80L,
            0x40L,
            0x20L,
            0x10L,
            0x08L,
            0x04L,
            0x02L,
            0x01L,
    };

    public final byte[] buffer;
    public int length, state;

    public EbmlVarintReader() {
        state = 0;
        buffer = new byte[8];
    }

    /**
     * 解码 VINT
     *
     * @param buffer      byte
     * @param length      解码长度
     * @param removeFlags 是否去掉flags
     * @return VINT结果
     */
    public static long decodeVarint(byte[] buffer, int length, boolean removeFlags) {
        // Example: bytes 0x40 0x7F with length 2 give 0x007F = 127 when removeFlags is set, and
        // 0x407F otherwise.
        long varint = buffer[0] & 0xffL;
        if (removeFlags) {
            varint &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            varint <<= 8;
            varint |= buffer[i] & 0xffL;
        }
        return varint;
    }

    /**
     * Returns 1 for first bytes 0x80 to 0xFF, 2 for 0x40 to 0x7F, down to 8 for 0x01, and -1 for
     * 0x00.
     */
    public static int getVarintLength(int headerByte) {
        for (int i = 0; i < 8; i++) {
            if ((headerByte & LENGTH_MASKS[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * 读取 VINT，读完以后会自动跳过 VINT
     *
     * @param input       读取输入流
     * @param canEOF      是否允许EOF
     * @param removeFlags 是否去掉flags
     * @param maxLength   最大的长度
     * @return 结果；EOF 时为 -1，长度超过 maxLength 时为 -2
     */
    public long readVarintBounded(ExtractorInput input, boolean canEOF, boolean removeFlags, int maxLength) throws IOException {
        // If readFully throws below, state stays 1 and the next call reuses the stored first byte
        // and length instead of reading a new one.
        if (this.state == 0) {
            int i = 1;
            if (!input.tryReadFully(this.buffer, 0, i, canEOF)) {
                return -1L;
            }
            this.length = getVarintLength(this.buffer[0] & 0xFF);
            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = i;
        }
        // The over-long case resets state, so the next call starts from a fresh first byte; the
        // remaining bytes of this varint are left unread.
        if (this.length > maxLength) {
            this.state = 0;
            return -2L;
        }
        if (this.length != 1) {
            input.readFully(this.buffer, 1, this.length - 1);
        }
        this.state = 0;
        return decodeVarint(this.buffer, this.length, removeFlags);
    }
}
