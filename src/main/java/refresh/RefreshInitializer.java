/*
 * Single-method hook with no arguments or result, run to perform refresh setup.
 */
package refresh;

public interface RefreshInitializer {
    void initialize();
}
