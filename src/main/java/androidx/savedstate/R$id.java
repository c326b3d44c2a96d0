/*
 * Holds one generated resource id constant, assigned in the static initializer.
 */
package androidx.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner;

    private R$id() {
    }

    static {
        view_tree_saved_state_registry_owner = 2131365173;


    }
}
