package binary;

import protocol.ReaderProtocol;

/**
 * The plain socket reader form: a header that is the body length (okio.v_2).
 */
public interface ByteReader extends ReaderProtocol {
}
