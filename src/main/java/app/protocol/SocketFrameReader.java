package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import protocol.ReaderProtocol;

/**
 * The socket's frame layout for the reader: a 15-byte header (CC CC, 4-byte total length, version, 2-byte
 * type, 2-byte seq id, flag, 3 zero bytes), the body, then the 2-byte CRC-16 tail. The body is the total
 * length less header and tail.
 */
public final class SocketFrameReader implements ReaderProtocol {
    @Override
    public int byteCount() {
        return 15;
    }

    @Override
    public int read(byte[] header, ByteOrder order) {
        if ((header[0] & 0xff) != 0xCC || (header[1] & 0xff) != 0xCC) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(header);
        buffer.order(order);
        return buffer.getInt(2) - 15 - 2;
    }

    @Override
    public int tailCount() {
        return 2;
    }
}
