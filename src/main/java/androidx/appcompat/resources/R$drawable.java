/*
 * Holds one drawable resource ID, set when the class loads.
 */
package androidx.appcompat.resources;

public final class R$drawable {
    public static final int abc_vector_test;

    private R$drawable() {
    }

    static {
        abc_vector_test = 2131230845;
    }
}
