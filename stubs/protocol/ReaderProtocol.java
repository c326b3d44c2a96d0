// Stand-in for OkSocket's IReaderProtocol (com.tonystark.android:socket is not served), under the app's
// renamed package: how many header bytes a frame starts with, how many body bytes a header announces, and
// how many tail bytes follow the body (none unless the app's protocol says so).
package protocol;

import java.nio.ByteOrder;

public interface ReaderProtocol {
    int byteCount();

    int read(byte[] header, ByteOrder order);

    default int tailCount() {
        return 0;
    }
}
