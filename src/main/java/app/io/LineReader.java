/*
 * Reads UTF-8 text lines ending in LF or CR LF from an InputStream through an 8192-byte buffer,
 * where pos and end mark the unread bytes. readLine first scans the buffer for a newline. If none
 * is found, it copies the rest into a growable ByteArrayOutputStream and refills until a newline
 * appears. Reads and close lock on the stream, and close drops the buffer so later reads fail with
 * IOException. Reaching the end of the stream throws EOFException, so bytes after the last newline
 * are never returned as a line.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    /**
     * Null once closed; the window pos..end holds the unread bytes, and pos == end means it is
     * empty.
     */
    public byte[] buf;
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(InputStream in, Charset charset) {
        // Only UTF-8 is accepted; any other charset throws IllegalArgumentException.
        if (!charset.equals(java.nio.charset.StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.stream = in;
            this.charset = charset;
            this.buf = new byte[8192];
        }
    }

    public final void fill() throws IOException {
        int result = this.stream.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }

    public final String readLine() throws IOException {
        synchronized(this.stream) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            } else {
                // An empty window, including the first call when both indexes are 0, triggers a
                // read, and fill throws EOFException at end of stream.
                if (this.pos >= this.end) {
                    this.fill();
                }

                int i;
                for(i = this.pos; i != this.end; ++i) {
                    if (this.buf[i] == 10) {
                        int j;
                        // A CR just before the LF is dropped when it lies in this segment: for
                        // bytes "ab\r\n" at pos 0, i is 3 and j is 2, so the result is "ab" and
                        // pos becomes 4.
                        if (i != this.pos && this.buf[i - 1] == 13) {
                            j = i - 1;
                        } else {
                            j = i;
                        }

                        String res = new String(this.buf, this.pos, j - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                // No newline is left in the window, so bytes collect in a buffer sized for the
                // leftover plus 80 more, which grows as needed.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public final String toString() {
                        int length = this.count;
                        // Strips a CR that ended one fill while its LF began the next, for example
                        // a chunk ending "x\r" followed by one starting "\n".
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            // Cannot happen in practice, because the constructor only accepts
                            // UTF-8, which every Java platform supports.
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    out.write(this.buf, this.pos, this.end - this.pos);
                    // Setting end to -1 marks the window as consumed, so if fill throws
                    // EOFException, a later readLine still sees pos >= end and reads again instead
                    // of re-copying old bytes.
                    this.end = -1;
                    this.fill();

                    for(i = this.pos; i != this.end; ++i) {
                        if (this.buf[i] == 10) {
                            // A newline at the very start of the refilled window adds nothing, and
                            // the bytes gathered so far form the line.
                            if (i != this.pos) {
                                out.write(this.buf, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized(this.stream) {
            // buf doubles as the closed marker, so a second close neither closes the stream again
            // nor throws.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }

        }
    }
}
