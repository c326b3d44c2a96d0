package binary;

import protocol.ReaderProtocol;

/**
 * The plain socket reader form: a header that is the body length (okio.AppUtils).
 */
public interface ByteReader extends ReaderProtocol {
}
