/*
 * Reassembles sections that may span several packets and passes each complete one to the wrapped
 * PayloadConsumer. The bytes of the current section, header first, collect in sectionBuffer across
 * consume calls, and bytesRead tracks progress. Once the three header bytes are in, sectionLength
 * fixes how many bytes remain. waitingForHeader makes the reader skip data until a packet that
 * starts a payload unit; init, seek, a stuffing byte or a failed CRC set it again.
 */
package app.captions;

import app.extractor.ExtractorOutput;
import app.media.CrcTable;
import app.media.ParsableBytes;
import app.media.TrackOutputSink;

public final class SectionReader implements SectionPayloadReader {
    /**
     * Bytes of the current section already in sectionBuffer, header included; 0 means the next
     * byte starts a new section.
     */
    public int bytesRead;
    public boolean privateSection;
    public final PayloadConsumer payloadReader;
    public int sectionLength;
    public final ParsableBytes sectionBuffer = new ParsableBytes(32);
    public boolean waitingForHeader;

    public SectionReader(PayloadConsumer payloadConsumer) {
        this.payloadReader = payloadConsumer;
    }

    @Override
    public void init(TrackOutputSink trackOutputSink, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        this.payloadReader.init(trackOutputSink, extractorOutput, trackIdGenerator);
        this.waitingForHeader = true;
    }

    @Override
    public void consume(ParsableBytes parsableBytes, int flags) {
        // Bit 0 of flags marks a packet that begins a payload unit. Only such packets carry the
        // pointer byte, which gives the offset from just after itself to the first new section.
        boolean payloadUnitStart = (flags & 1) != 0;
        int payloadStart = -1;
        if (payloadUnitStart) {
            int pointerField = parsableBytes.readUnsignedByte();
            int start = parsableBytes.position + pointerField;
            payloadStart = start;
        }
        if (this.waitingForHeader) {
            if (!payloadUnitStart) {
                return;
            }
            this.waitingForHeader = false;
            // Resynchronising jumps past any tail of an earlier section straight to the first
            // section that starts in this packet.
            parsableBytes.setPosition(payloadStart);
            this.bytesRead = 0;
        }
        while (true) {
            int limit = parsableBytes.limit;
            int position = parsableBytes.position;
            if (limit - position <= 0) {
                return;
            }
            int read = this.bytesRead;
            if (read < 3) {
                if (read == 0) {
                    // A leading 0xFF byte means the rest of the packet is stuffing.
                    int tableId = parsableBytes.readUnsignedByte();
                    // The byte is only peeked; stepping back keeps it for the header copy below.
                    parsableBytes.setPosition(parsableBytes.position - 1);
                    if (tableId == 255) {
                        this.waitingForHeader = true;
                        return;
                    }
                }
                // Header bytes may be split across packets, so only the bytes available are
                // copied, up to the three needed.
                int headerBytes = Math.min(limit - position, 3 - this.bytesRead);
                parsableBytes.readBytes(this.sectionBuffer.data, this.bytesRead, headerBytes);
                int headerRead = this.bytesRead + headerBytes;
                this.bytesRead = headerRead;
                if (headerRead == 3) {
                    this.sectionBuffer.setPosition(0);
                    this.sectionBuffer.setLimit(3);
                    this.sectionBuffer.skipBytes(1);
                    int firstByte = this.sectionBuffer.readUnsignedByte();
                    int secondByte = this.sectionBuffer.readUnsignedByte();
                    this.privateSection = (firstByte & 128) != 0;
                    // The low four bits of byte 1 and all of byte 2 form a 12-bit length, and the
                    // three header bytes are added to it. For bytes 0xB0, 0x0D, privateSection is
                    // true and the length is 3 + 13 = 16.
                    int length = 3 + (((firstByte & 15) << 8) | secondByte);
                    this.sectionLength = length;
                    byte[] data = this.sectionBuffer.data;
                    if (data.length < length) {
                        // Growth at least doubles the buffer but stops at 4098 bytes, which
                        // already fits the largest length this header can give (3 + 4095).
                        this.sectionBuffer.ensureCapacity(Math.min(4098, Math.max(length, data.length * 2)));
                    }
                }
            } else {
                int bodyBytes = Math.min(limit - position, this.sectionLength - read);
                parsableBytes.readBytes(this.sectionBuffer.data, this.bytesRead, bodyBytes);
                int totalRead = this.bytesRead + bodyBytes;
                this.bytesRead = totalRead;
                int length = this.sectionLength;
                if (totalRead == length) {
                    if (this.privateSection) {
                        // The CRC-32 over a complete section, trailer included, must be zero.
                        byte[] data = this.sectionBuffer.data;
                        int initValue = CrcTable.initValue;
                        int crc = -1;
                        for (int index = 0; index < length; index++) {
                            crc = CrcTable.table[((crc >>> 24) ^ (data[index] & 255)) & 255] ^ (crc << 8);
                        }
                        if (crc != 0) {
                            this.waitingForHeader = true;
                            return;
                        }
                        // The limit drops the four trailing CRC bytes, so the consumer sees the
                        // section without its CRC.
                        this.sectionBuffer.setLimit(this.sectionLength - 4);
                    } else {
                        this.sectionBuffer.setLimit(length);
                    }
                    this.sectionBuffer.setPosition(0);
                    this.payloadReader.consume(this.sectionBuffer);
                    // Resetting lets the loop parse another section that follows in the same
                    // packet.
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override
    public void seek() {
        this.waitingForHeader = true;
    }
}
