/*
 * Holds int IDs for this library's string resources, covering action bar, menu shortcut label and
 * search view text, as static final fields on a class that cannot be instantiated. Some IDs are
 * given inline and others in the static block. Across both, the values rise by one in declaration
 * order, except search_menu_title.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * A field with an inline constant initializer is a compile-time constant, so other classes
     * that read it get the number copied in when they compile; a changed value reaches them only
     * when they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131886084;
    /**
     * No initializer here, so this is not a constant expression; the static block sets it, and
     * readers fetch it from this class at run time.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131886086;
    public static final int abc_action_mode_done = 2131886087;
    public static final int abc_activity_chooser_view_see_all = 2131886088;
    public static final int abc_activitychooserview_choose_application = 2131886089;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131886102;
    public static final int abc_searchview_description_clear = 2131886103;
    public static final int abc_searchview_description_query = 2131886104;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131886106;
    public static final int abc_searchview_description_voice = 2131886107;
    public static final int abc_shareactionprovider_share_with = 2131886108;
    public static final int abc_shareactionprovider_share_with_application = 2131886109;
    public static final int abc_toolbar_collapse_description = 2131886110;
    public static final int search_menu_title = 2131886874;

    /**
     * Private so the holder is never instantiated and only its static fields are used.
     */
    private R$string() {
    }

    static {
        // Runs once at class initialization; each blank final field must be assigned exactly once
        // here or compilation fails.
        abc_action_bar_up_description = 2131886085;
        abc_capital_off = 2131886090;
        abc_capital_on = 2131886091;
        abc_menu_alt_shortcut_label = 2131886092;
        abc_menu_ctrl_shortcut_label = 2131886093;
        abc_menu_delete_shortcut_label = 2131886094;
        abc_menu_enter_shortcut_label = 2131886095;
        abc_menu_function_shortcut_label = 2131886096;
        abc_menu_meta_shortcut_label = 2131886097;
        abc_menu_shift_shortcut_label = 2131886098;
        abc_menu_space_shortcut_label = 2131886099;
        abc_menu_sym_shortcut_label = 2131886100;
        abc_prepend_shortcut_label = 2131886101;
        abc_searchview_description_search = 2131886105;
    }
}
