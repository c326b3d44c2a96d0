/*
 * Holds one raw HashMap, created empty along with the holder.
 */
package upload;

import java.util.HashMap;

public final class CacheHolder {
    public HashMap cache;

    public CacheHolder() {
        super();
        cache = new HashMap();
    }
}
