/*
 * Decodes one EBML varint by peeking instead of consuming, so the input must be a
 * PeekingExtractorInput. It peeks the first byte, counts its leading zero bits to learn how many
 * bytes follow, and clears the marker bit. It then peeks those bytes and folds them in big-endian.
 * bytesRead adds up each varint's byte count across calls.
 */
package ebml;

import bytes.ParsableBytes;

import extractor.ExtractorInput;
import extractor.PeekingExtractorInput;

import java.io.IOException;

public final class EbmlVintReader {
    public final ParsableBytes buffer = new ParsableBytes(8);
    public int bytesRead;

    public long readVint(ExtractorInput input) throws IOException {
        PeekingExtractorInput peekingInput = (PeekingExtractorInput) input;
        peekingInput.peekFully(buffer.data, 0, 1, false);
        // The leading zero bits of the first byte give the number of extra bytes
        long firstByte = buffer.data[0] & 0xff;
        // A zero first byte carries no marker bit, so Long.MIN_VALUE is returned instead of a
        // length.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // Example: first byte 0x21 stops at mask 0x20 with size 2, leaving 0x01 before two more
        // peeked bytes are shifted in.
        int mask = 0x80, size = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            size++;
        }
        firstByte &= ~mask;

        peekingInput.peekFully(buffer.data, 1, size, false);
        for (int j = 0; j < size; j++) {
            firstByte <<= 8;
            firstByte += (buffer.data[j + 1] & 0xff);
        }
        bytesRead += size + 1;
        return firstByte;
    }
}
