/*
 * A shared, fixed-size list of two ROM marker strings.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

public final class RomMarkers {

    public static final List<String> romMarkers = Arrays.asList(
            "A Part Of Build.DISPLAY",
            "ZUI_2.3"
    );
}
