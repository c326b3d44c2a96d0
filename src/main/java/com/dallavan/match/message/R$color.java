/*
 * Holds integer IDs for colour resources as named constants, so other code can refer to a colour
 * by field name instead of by number. Each value follows the standard Android resource ID layout
 * 0xPPTTEEEE. The top byte 0x7F names the application package. The second byte is the resource
 * type, which is 0x06 for every field here. The low 16 bits are the entry index. Apart from its
 * private constructor the class has no methods and no mutable state, so the only use is reading a
 * field through the class name, and every initializer is a constant expression.
 */
package com.dallavan.match.message;

/**
 * Declared final so no subclass can add members or shadow these fields; with no public
 * constructor, the type serves purely as a namespace for the constants below.
 */
public final class R$color {
    /**
     * Source order is not value order. This opening run covers 0x7F060383 through 0x7F0603B0 and
     * picks up exactly where the last field of the class, ucrop_color_toolbar_widget = 0x7F060382,
     * leaves off. Splitting a value into its fields: 0x7F060383 gives package 0x7F, type 0x06 and
     * entry 0x0383, which is 3 × 256 + 8 × 16 + 3 = 899. Code that needs IDs in ascending order
     * must sort by value rather than rely on the order in which the fields are declared.
     */
    public static final int ucrop_color_white = 0x7F060383;
    public static final int ucrop_color_widget = 0x7F060384;
    public static final int ucrop_color_widget_active = 0x7F060385;
    public static final int ucrop_color_widget_background = 0x7F060386;
    public static final int ucrop_color_widget_rotate_angle = 0x7F060387;
    public static final int ucrop_color_widget_rotate_mid_line = 0x7F060388;
    public static final int ucrop_color_widget_text = 0x7F060389;
    /**
     * IDs are not consecutive. This field is 0x7F06038A, entry 906, while white on the next line
     * is 0x7F060392, entry 914, a jump of eight. No ID here may be computed from a neighbour by
     * adding one; each must be named explicitly.
     */
    public static final int ucrop_scale_text_view_selector = 0x7F06038A;
    /**
     * Numeric suffixes are ordered as text, not as numbers. So white_5 = 0x7F06039B comes after
     * white_40 = 0x7F06039A and just before white_50 = 0x7F06039C. The character '5' follows '4',
     * and a shorter name sorts before any longer name it prefixes. The suffix therefore tells
     * nothing about a field's position or value.
     */
    public static final int white = 0x7F060392;
    public static final int white_10 = 0x7F060396;
    public static final int white_20 = 0x7F060397;
    public static final int white_30 = 0x7F060398;
    public static final int white_40 = 0x7F06039A;
    public static final int white_5 = 0x7F06039B;
    public static final int white_50 = 0x7F06039C;
    public static final int white_60 = 0x7F06039D;
    public static final int white_75 = 0x7F06039E;
    public static final int white_80 = 0x7F06039F;
    public static final int white_83 = 0x7F0603A0;
    /**
     * The same text ordering holds for the white_p series. white_p8 = 0x7F0603AE lands between
     * white_p70 = 0x7F0603AD and white_p80 = 0x7F0603AF, and white_p5 follows white_p40. Values
     * still skip here and there: white_p10 is 0x7F0603A3 but white_p15 is 0x7F0603A5.
     */
    public static final int white_p10 = 0x7F0603A3;
    public static final int white_p15 = 0x7F0603A5;
    public static final int white_p20 = 0x7F0603A6;
    public static final int white_p30 = 0x7F0603A7;
    public static final int white_p40 = 0x7F0603A8;
    public static final int white_p5 = 0x7F0603A9;
    public static final int white_p50 = 0x7F0603AA;
    public static final int white_p60 = 0x7F0603AC;
    public static final int white_p70 = 0x7F0603AD;
    public static final int white_p8 = 0x7F0603AE;
    public static final int white_p80 = 0x7F0603AF;
    /**
     * This is the largest value in the class, with entry 0x03B0 = 3 × 256 + 11 × 16 = 944. Every
     * ID lies between 0x7F06000A and 0x7F0603B0, both below Integer.MAX_VALUE (0x7FFFFFFF). All of
     * them are therefore positive ints and compare the same way whether read as signed or
     * unsigned.
     */
    public static final int white_p90 = 0x7F0603B0;
    /**
     * From here to the last field, each value is larger than the one declared above it, and the
     * names rise in ASCII order in step. This field holds the smallest ID in the class,
     * 0x7F06000A, whose entry index is 10. Because each field is a compile-time constant, javac
     * copies its literal into any class that reads it. Editing a value here leaves already
     * compiled callers on the old number until they are rebuilt. The same property lets these
     * fields serve as case labels in a switch over an int ID.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7F06000A;
    public static final int abc_background_cache_hint_selector_material_light = 0x7F06000B;
    public static final int abc_btn_colored_borderless_text_material = 0x7F06000C;
    public static final int abc_btn_colored_text_material = 0x7F06000D;
    public static final int abc_color_highlight_material = 0x7F06000E;
    public static final int abc_decor_view_status_guard = 0x7F06000F;
    public static final int abc_decor_view_status_guard_light = 0x7F060010;
    public static final int abc_hint_foreground_material_dark = 0x7F060011;
    public static final int abc_hint_foreground_material_light = 0x7F060012;
    public static final int abc_primary_text_disable_only_material_dark = 0x7F060013;
    public static final int abc_primary_text_disable_only_material_light = 0x7F060014;
    public static final int abc_primary_text_material_dark = 0x7F060015;
    public static final int abc_primary_text_material_light = 0x7F060016;
    /**
     * A name that is a prefix of others sorts first, so abc_search_url_text = 0x7F060017 precedes
     * its _normal, _pressed and _selected variants at 0x7F060018 to 0x7F06001A. Each variant is a
     * separate resource with its own ID.
     */
    public static final int abc_search_url_text = 0x7F060017;
    public static final int abc_search_url_text_normal = 0x7F060018;
    public static final int abc_search_url_text_pressed = 0x7F060019;
    public static final int abc_search_url_text_selected = 0x7F06001A;
    public static final int abc_secondary_text_material_dark = 0x7F06001B;
    public static final int abc_secondary_text_material_light = 0x7F06001C;
    public static final int abc_tint_btn_checkable = 0x7F06001D;
    public static final int abc_tint_default = 0x7F06001E;
    public static final int abc_tint_edittext = 0x7F06001F;
    public static final int abc_tint_seek_thumb = 0x7F060020;
    public static final int abc_tint_spinner = 0x7F060021;
    public static final int abc_tint_switch_track = 0x7F060022;
    /**
     * Paired _dark and _light fields sit next to each other because "dark" sorts before "light":
     * accent_material_dark = 0x7F060023 and accent_material_light = 0x7F060024. They are separate
     * IDs, so swapping one constant for the other changes which resource is referenced. The same
     * pattern repeats for the background, bright_foreground, button, primary and other pairs
     * below.
     */
    public static final int accent_material_dark = 0x7F060023;
    public static final int accent_material_light = 0x7F060024;
    public static final int androidx_core_ripple_material_light = 0x7F060026;
    public static final int androidx_core_secondary_text_default_material_light = 0x7F060027;
    public static final int background_floating_material_dark = 0x7F060030;
    public static final int background_floating_material_light = 0x7F060031;
    public static final int background_material_dark = 0x7F060032;
    public static final int background_material_light = 0x7F060033;
    /**
     * These thirty bg_feed_item_random_ fields fill 0x7F060037 through 0x7F060054 without a gap
     * (0x54 − 0x37 = 29, plus one). As declared, the i-th of them equals 0x7F060037 + i; for
     * example, i = 2 gives 0x7F060039, bg_feed_item_random_c0ccde. Nothing in the class enforces
     * that contiguity. Selecting one by index is therefore sturdier with an explicit array of the
     * named constants than with offset arithmetic.
     */
    public static final int bg_feed_item_random_bccad7 = 0x7F060037;
    public static final int bg_feed_item_random_beced2 = 0x7F060038;
    public static final int bg_feed_item_random_c0ccde = 0x7F060039;
    public static final int bg_feed_item_random_c2d3ee = 0x7F06003A;
    public static final int bg_feed_item_random_c7daca = 0x7F06003B;
    public static final int bg_feed_item_random_c9d1e0 = 0x7F06003C;
    public static final int bg_feed_item_random_cee4e6 = 0x7F06003D;
    public static final int bg_feed_item_random_cfece6 = 0x7F06003E;
    public static final int bg_feed_item_random_cfedf5 = 0x7F06003F;
    public static final int bg_feed_item_random_d1eece = 0x7F060040;
    public static final int bg_feed_item_random_d2dcc6 = 0x7F060041;
    public static final int bg_feed_item_random_d3e4e6 = 0x7F060042;
    public static final int bg_feed_item_random_d4cada = 0x7F060043;
    public static final int bg_feed_item_random_d4ccdc = 0x7F060044;
    public static final int bg_feed_item_random_d5bfba = 0x7F060045;
    public static final int bg_feed_item_random_d5d8f4 = 0x7F060046;
    public static final int bg_feed_item_random_d6c5c2 = 0x7F060047;
    public static final int bg_feed_item_random_d6e5c2 = 0x7F060048;
    public static final int bg_feed_item_random_ddd9f4 = 0x7F060049;
    public static final int bg_feed_item_random_dec6c2 = 0x7F06004A;
    public static final int bg_feed_item_random_e1d7cf = 0x7F06004B;
    public static final int bg_feed_item_random_e4d4ec = 0x7F06004C;
    public static final int bg_feed_item_random_e5d8c3 = 0x7F06004D;
    public static final int bg_feed_item_random_e9cec2 = 0x7F06004E;
    public static final int bg_feed_item_random_eed6c6 = 0x7F06004F;
    public static final int bg_feed_item_random_efd5c9 = 0x7F060050;
    public static final int bg_feed_item_random_efeaca = 0x7F060051;
    public static final int bg_feed_item_random_f3d2d2 = 0x7F060052;
    public static final int bg_feed_item_random_f4d9ea = 0x7F060053;
    public static final int bg_feed_item_random_f7d4da = 0x7F060054;
    /**
     * bg_gray = 0x7F060055 comes before bga_adapter_divider = 0x7F060056 even though both share
     * the prefix "bg", because '_' (0x5F) sorts before 'a' (0x61) in ASCII.
     */
    public static final int bg_gray = 0x7F060055;
    /**
     * The bga_ fields form another unbroken run, 0x7F060056 to 0x7F06006C, twenty-three entries.
     * After it, black starts at 0x7F06006E, skipping 0x7F06006D.
     */
    public static final int bga_adapter_divider = 0x7F060056;
    public static final int bga_adapter_empty_view_msg_textColor = 0x7F060057;
    public static final int bga_adapter_item_pressed = 0x7F060058;
    public static final int bga_adapter_line = 0x7F060059;
    public static final int bga_pp_activity_bg = 0x7F06005A;
    public static final int bga_pp_btn_confirm_disabled = 0x7F06005B;
    public static final int bga_pp_btn_confirm_enabled = 0x7F06005C;
    public static final int bga_pp_btn_confirm_pressed = 0x7F06005D;
    public static final int bga_pp_colorPrimary = 0x7F06005E;
    public static final int bga_pp_colorPrimaryDark = 0x7F06005F;
    public static final int bga_pp_common_textColor = 0x7F060060;
    public static final int bga_pp_eighteen_maskColor = 0x7F060061;
    public static final int bga_pp_eighteen_maskTextColor = 0x7F060062;
    public static final int bga_pp_folder_count_textColor = 0x7F060063;
    public static final int bga_pp_folder_name_textColor = 0x7F060064;
    public static final int bga_pp_loading_progress_centerColor = 0x7F060065;
    public static final int bga_pp_loading_progress_endColor = 0x7F060066;
    public static final int bga_pp_loading_progress_startColor = 0x7F060067;
    public static final int bga_pp_navigationBarColor = 0x7F060068;
    public static final int bga_pp_photo_item_bg = 0x7F060069;
    public static final int bga_pp_photo_selected_mask = 0x7F06006A;
    public static final int bga_pp_preview_bottom_bg = 0x7F06006B;
    public static final int bga_pp_take_photo_textColor = 0x7F06006C;
    /**
     * As with white above, suffixes sort as text: black_5 = 0x7F060074 sits after black_40 =
     * 0x7F060073. Values also jump from black_80 = 0x7F060078 to black_p30 = 0x7F06007B.
     */
    public static final int black = 0x7F06006E;
    public static final int black_10 = 0x7F06006F;
    public static final int black_12 = 0x7F060070;
    public static final int black_20 = 0x7F060071;
    public static final int black_30 = 0x7F060072;
    public static final int black_40 = 0x7F060073;
    public static final int black_5 = 0x7F060074;
    public static final int black_50 = 0x7F060075;
    public static final int black_60 = 0x7F060076;
    public static final int black_70 = 0x7F060077;
    public static final int black_80 = 0x7F060078;
    public static final int black_p30 = 0x7F06007B;
    public static final int black_p80 = 0x7F06007D;
    public static final int black_p90 = 0x7F06007E;
    /**
     * The sequence resumes sixteen entries later: black_p90 is 0x7F06007E and this field is
     * 0x7F06008E.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7F06008E;
    public static final int bright_foreground_disabled_material_light = 0x7F06008F;
    public static final int bright_foreground_inverse_material_dark = 0x7F060090;
    public static final int bright_foreground_inverse_material_light = 0x7F060091;
    public static final int bright_foreground_material_dark = 0x7F060092;
    public static final int bright_foreground_material_light = 0x7F060093;
    public static final int button_material_dark = 0x7F060095;
    public static final int button_material_light = 0x7F060096;
    public static final int cardview_dark_background = 0x7F060098;
    public static final int cardview_light_background = 0x7F060099;
    public static final int cardview_shadow_end_color = 0x7F06009A;
    public static final int cardview_shadow_start_color = 0x7F06009B;
    public static final int checkbox_themeable_attribute_color = 0x7F06009C;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark precede every color_ field because 'A' and
     * 'P' (0x41, 0x50) sort before '_' (0x5F). They take 0x7F06009E, 0x7F0600A1 and 0x7F0600A2,
     * and the color_ series then starts at 0x7F0600A6.
     */
    public static final int colorAccent = 0x7F06009E;
    public static final int colorPrimary = 0x7F0600A1;
    public static final int colorPrimaryDark = 0x7F0600A2;
    /**
     * The characters after color_ are only part of the identifier. The field's value is always the
     * resource ID, never those characters read as a number. For instance, color_FFFFFF holds
     * 0x7F06017F and color_00000000 holds 0x7F0600A6.
     */
    public static final int color_00000000 = 0x7F0600A6;
    public static final int color_008E5B = 0x7F0600A7;
    public static final int color_00B272 = 0x7F0600A8;
    public static final int color_00B272_p20 = 0x7F0600A9;
    public static final int color_00CC75 = 0x7F0600AA;
    /**
     * Java identifiers are case-sensitive, so color_00b272 = 0x7F0600AB and color_00B272 =
     * 0x7F0600A8 are two different constants with two different IDs. Uppercase sorts before
     * lowercase, which places color_00B272_p20 and color_00CC75 between them. Replacing one
     * spelling with the other silently switches resources, and the same holds for every case-only
     * pair in this class.
     */
    public static final int color_00b272 = 0x7F0600AB;
    public static final int color_00b272_p40 = 0x7F0600AC;
    public static final int color_05DC9C = 0x7F0600AF;
    public static final int color_06301f1 = 0x7F0600B0;
    public static final int color_08A4A3 = 0x7F0600B1;
    public static final int color_131B23 = 0x7F0600B5;
    public static final int color_138D5C = 0x7F0600B7;
    public static final int color_151b22 = 0x7F0600B9;
    public static final int color_1682FF = 0x7F0600BA;
    public static final int color_171623 = 0x7F0600BB;
    public static final int color_171A21 = 0x7F0600BC;
    public static final int color_18E5B4 = 0x7F0600BE;
    public static final int color_1C2024 = 0x7F0600BF;
    public static final int color_1EE5CB = 0x7F0600C2;
    /**
     * This is another case-only pair: color_1c2024 = 0x7F0600C4 and color_1C2024 = 0x7F0600BF,
     * with only color_1EE5CB declared between them.
     */
    public static final int color_1c2024 = 0x7F0600C4;
    public static final int color_1ee5cb = 0x7F0600C5;
    public static final int color_212121 = 0x7F0600C6;
    public static final int color_222222 = 0x7F0600C8;
    public static final int color_232525 = 0x7F0600CA;
    public static final int color_24E4E6 = 0x7F0600CB;
    public static final int color_263238 = 0x7F0600CD;
    public static final int color_263238_p30 = 0x7F0600CE;
    public static final int color_263238_p60 = 0x7F0600CF;
    public static final int color_282828 = 0x7F0600D0;
    public static final int color_2A2A2A = 0x7F0600D1;
    public static final int color_2C97A0 = 0x7F0600D2;
    public static final int color_2D095C = 0x7F0600D3;
    public static final int color_2a223c = 0x7F0600D4;
    /**
     * color_2a2a2a = 0x7F0600D5 is distinct from color_2A2A2A = 0x7F0600D1, declared three fields
     * above.
     */
    public static final int color_2a2a2a = 0x7F0600D5;
    public static final int color_2b2842 = 0x7F0600D7;
    public static final int color_3090ff = 0x7F0600D8;
    public static final int color_3163da = 0x7F0600D9;
    public static final int color_33000000 = 0x7F0600DA;
    public static final int color_333333 = 0x7F0600DC;
    public static final int color_34314f = 0x7F0600DF;
    public static final int color_384054 = 0x7F0600E1;
    public static final int color_3876C8 = 0x7F0600E3;
    public static final int color_38BDC8 = 0x7F0600E4;
    public static final int color_38e4e1 = 0x7F0600E5;
    public static final int color_393163 = 0x7F0600E6;
    public static final int color_394155 = 0x7F0600E7;
    public static final int color_394155_p20 = 0x7F0600E8;
    public static final int color_394155_p60 = 0x7F0600E9;
    public static final int color_3FDCFF = 0x7F0600EB;
    /**
     * color_3bf51eb2 sorts after color_3FDCFF because 'F' (0x46) is less than 'b' (0x62), giving
     * 0x7F0600EB and then 0x7F0600EC.
     */
    public static final int color_3bf51eb2 = 0x7F0600EC;
    public static final int color_42d0fe = 0x7F0600EE;
    public static final int color_435568 = 0x7F0600EF;
    public static final int color_483CED = 0x7F0600F1;
    public static final int color_4D5BFD = 0x7F0600F2;
    public static final int color_595FFF = 0x7F0600F8;
    public static final int color_5AA6FF = 0x7F0600FA;
    public static final int color_6301F1 = 0x7F0600FD;
    /**
     * color_6301F1 = 0x7F0600FD and color_6301f1 = 0x7F0600FE differ only in case and hold
     * adjacent IDs. color_06301f1 = 0x7F0600B0, further up, is a third constant with its own ID
     * despite the similar spelling.
     */
    public static final int color_6301f1 = 0x7F0600FE;
    public static final int color_654dff = 0x7F0600FF;
    public static final int color_66000000 = 0x7F060100;
    public static final int color_6600B272 = 0x7F060101;
    public static final int color_666666 = 0x7F060103;
    public static final int color_66ffffff = 0x7F060104;
    public static final int color_69758B = 0x7F060105;
    public static final int color_6d28ff = 0x7F060107;
    public static final int color_6d28ff_p15 = 0x7F060108;
    public static final int color_6f43fe = 0x7F060109;
    public static final int color_71817F = 0x7F06010A;
    public static final int color_72E5FF = 0x7F06010B;
    public static final int color_777777 = 0x7F06010D;
    public static final int color_78A0FF = 0x7F06010E;
    public static final int color_797979 = 0x7F06010F;
    public static final int color_7C06E6 = 0x7F060110;
    public static final int color_7D41FF = 0x7F060112;
    public static final int color_7F899C = 0x7F060113;
    public static final int color_8247FF = 0x7F06011C;
    public static final int color_828C9D = 0x7F06011D;
    public static final int color_848071 = 0x7F06011F;
    public static final int color_848C9B = 0x7F060120;
    public static final int color_854CE1 = 0x7F060122;
    public static final int color_888888 = 0x7F060124;
    public static final int color_888D99 = 0x7F060125;
    public static final int color_898D99 = 0x7F060126;
    public static final int color_8D4EE0 = 0x7F060127;
    public static final int color_8E3B00 = 0x7F060129;
    public static final int color_919191 = 0x7F06012A;
    public static final int color_91eaff = 0x7F06012B;
    public static final int color_956A00 = 0x7F06012C;
    public static final int color_95949C = 0x7F06012D;
    public static final int color_95949C_p20 = 0x7F06012E;
    public static final int color_96b3b3b3 = 0x7F06012F;
    public static final int color_979797 = 0x7F060130;
    public static final int color_999999 = 0x7F060131;
    public static final int color_999999_p50 = 0x7F060132;
    public static final int color_9D49F4 = 0x7F060133;
    /**
     * Names whose first suffix character is an uppercase letter follow all digit-led ones, since
     * '0' to '9' (0x30 to 0x39) precede 'A' (0x41). So color_9D49F4 = 0x7F060133 is followed by
     * this field at 0x7F06013B.
     */
    public static final int color_BCC4C4 = 0x7F06013B;
    public static final int color_C34F3E = 0x7F06013C;
    public static final int color_C69D7F = 0x7F06013D;
    public static final int color_C9C9C9 = 0x7F06013E;
    public static final int color_D6CEC0 = 0x7F060142;
    public static final int color_D8D8D8 = 0x7F060143;
    public static final int color_E1E0EF = 0x7F060145;
    public static final int color_E1E0EF_p10 = 0x7F060146;
    public static final int color_E1E0EF_p80 = 0x7F060147;
    public static final int color_E22A40 = 0x7F060148;
    public static final int color_E3A529 = 0x7F060149;
    public static final int color_E49D2E = 0x7F06014A;
    public static final int color_EBEBEB = 0x7F06014B;
    public static final int color_EF6A4C = 0x7F06014D;
    public static final int color_F23984 = 0x7F06014E;
    public static final int color_F4F4F4 = 0x7F060152;
    public static final int color_F4F6FA = 0x7F060153;
    public static final int color_F51EB2 = 0x7F060154;
    public static final int color_F59F21 = 0x7F060156;
    public static final int color_F6FAFA = 0x7F060157;
    public static final int color_FD49BE = 0x7F06015A;
    public static final int color_FF1EAE = 0x7F06015E;
    public static final int color_FF1EAE_P50 = 0x7F06015F;
    public static final int color_FF3280 = 0x7F060161;
    public static final int color_FF3D7F = 0x7F060162;
    public static final int color_FF477A = 0x7F060163;
    public static final int color_FF4CBA = 0x7F060164;
    public static final int color_FF6DCA = 0x7F060166;
    public static final int color_FF7314 = 0x7F060167;
    public static final int color_FF7600 = 0x7F060168;
    public static final int color_FF7830_50 = 0x7F060169;
    public static final int color_FF7830_80 = 0x7F06016A;
    public static final int color_FF78A3 = 0x7F06016B;
    public static final int color_FF8000 = 0x7F06016C;
    public static final int color_FF972A_50 = 0x7F06016D;
    public static final int color_FF9828 = 0x7F06016F;
    public static final int color_FFAA20 = 0x7F060172;
    public static final int color_FFAB47 = 0x7F060173;
    public static final int color_FFC11C = 0x7F060175;
    public static final int color_FFD500 = 0x7F060177;
    public static final int color_FFE649 = 0x7F060178;
    public static final int color_FFEBC7 = 0x7F060179;
    public static final int color_FFF5E3 = 0x7F06017C;
    /**
     * After the last uppercase-led suffix comes the first lowercase-led one, because 'F' (0x46)
     * precedes 'a' (0x61). So color_FFFFFF = 0x7F06017F is followed by color_a09b8b = 0x7F060180.
     */
    public static final int color_FFFFFF = 0x7F06017F;
    public static final int color_a09b8b = 0x7F060180;
    public static final int color_afb9c3 = 0x7F060183;
    public static final int color_bcbec4 = 0x7F060186;
    public static final int color_bdbcc6 = 0x7F060187;
    public static final int color_bdbdbd = 0x7F060188;
    /**
     * color_black_p10 and color_black_p40 sort among the hex-like names by plain character order,
     * "bd" < "bl" < "c3". That puts them at 0x7F060189 and 0x7F06018A, between color_bdbdbd and
     * color_c34f3e.
     */
    public static final int color_black_p10 = 0x7F060189;
    public static final int color_black_p40 = 0x7F06018A;
    /**
     * This is the case-only counterpart of color_C34F3E: 0x7F06018D here versus 0x7F06013C there.
     * Likewise, color_f4f4f4 = 0x7F0601A0 and color_f51eb2 = 0x7F0601A1 below are separate from
     * color_F4F4F4 = 0x7F060152 and color_F51EB2 = 0x7F060154.
     */
    public static final int color_c34f3e = 0x7F06018D;
    public static final int color_c614c6 = 0x7F06018E;
    public static final int color_cccccc = 0x7F06018F;
    public static final int color_d2d2d2 = 0x7F060191;
    public static final int color_dadada = 0x7F060194;
    public static final int color_e2e2e2 = 0x7F060196;
    public static final int color_e5e5e5 = 0x7F060198;
    public static final int color_ed2567 = 0x7F06019A;
    public static final int color_efefef = 0x7F06019C;
    public static final int color_f0f0f0 = 0x7F06019E;
    public static final int color_f1f4f8 = 0x7F06019F;
    public static final int color_f4f4f4 = 0x7F0601A0;
    public static final int color_f51eb2 = 0x7F0601A1;
    public static final int color_f5f3f7 = 0x7F0601A3;
    public static final int color_f6f6f6 = 0x7F0601A5;
    public static final int color_f6f6fa = 0x7F0601A6;
    /**
     * color_fake = 0x7F0601A7 falls between color_f6f6fa and color_fbfbfb because its second
     * character 'a' sorts after '6' and before 'b'.
     */
    public static final int color_fake = 0x7F0601A7;
    public static final int color_fbfbfb = 0x7F0601A9;
    public static final int color_fdf8ef = 0x7F0601AB;
    public static final int color_ff0000 = 0x7F0601AC;
    public static final int color_ff00b272 = 0x7F0601AD;
    public static final int color_ff00cc75 = 0x7F0601AE;
    public static final int color_ff255F8C = 0x7F0601AF;
    public static final int color_ff326f = 0x7F0601B1;
    public static final int color_ff379f = 0x7F0601B2;
    public static final int color_ff5467 = 0x7F0601BA;
    public static final int color_ff746B1FC = 0x7F0601BE;
    public static final int color_ff7a89a6 = 0x7F0601BF;
    public static final int color_ff969696 = 0x7F0601C1;
    /**
     * The same ASCII rule applies to mixed case within a name. color_ffBCBCBC = 0x7F0601C4 follows
     * color_ff969696 = 0x7F0601C1 ('9' < 'B') and precedes color_ffbf3a = 0x7F0601CA ('B' < 'b').
     */
    public static final int color_ffBCBCBC = 0x7F0601C4;
    public static final int color_ffbf3a = 0x7F0601CA;
    public static final int color_ffc2c2c2 = 0x7F0601CB;
    public static final int color_ffd44f = 0x7F0601CF;
    public static final int color_ffd8d8d8 = 0x7F0601D1;
    public static final int color_ffeeeeee = 0x7F0601D2;
    public static final int color_ffef6a4c = 0x7F0601D3;
    public static final int color_fff2f2f2 = 0x7F0601D4;
    public static final int color_fff6f6f6 = 0x7F0601D6;
    public static final int color_ffffd41a = 0x7F0601D8;
    public static final int color_ffffff_p50 = 0x7F0601D9;
    /**
     * color_follow_bg = 0x7F0601DA follows every color_ff field, the last being color_ffffff_p50 =
     * 0x7F0601D9, because 'o' sorts after 'f'.
     */
    public static final int color_follow_bg = 0x7F0601DA;
    public static final int color_icon_2019 = 0x7F0601DC;
    /**
     * The nine color_language_ fields take the unbroken range 0x7F0601DD to 0x7F0601E5 in suffix
     * order.
     */
    public static final int color_language_bn = 0x7F0601DD;
    public static final int color_language_gu = 0x7F0601DE;
    public static final int color_language_hi = 0x7F0601DF;
    public static final int color_language_kn = 0x7F0601E0;
    public static final int color_language_ml = 0x7F0601E1;
    public static final int color_language_mr = 0x7F0601E2;
    public static final int color_language_pa = 0x7F0601E3;
    public static final int color_language_ta = 0x7F0601E4;
    public static final int color_language_te = 0x7F0601E5;
    public static final int color_title_bg = 0x7F0601E8;
    public static final int color_title_text = 0x7F0601E9;
    /**
     * common_ sorts after every color_ field because "com" > "col". color_title_text ends at
     * 0x7F0601E9, and this run of eleven fields covers 0x7F0601EC to 0x7F0601F6 without gaps.
     */
    public static final int common_google_signin_btn_text_dark = 0x7F0601EC;
    public static final int common_google_signin_btn_text_dark_default = 0x7F0601ED;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7F0601EE;
    public static final int common_google_signin_btn_text_dark_focused = 0x7F0601EF;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7F0601F0;
    public static final int common_google_signin_btn_text_light = 0x7F0601F1;
    public static final int common_google_signin_btn_text_light_default = 0x7F0601F2;
    public static final int common_google_signin_btn_text_light_disabled = 0x7F0601F3;
    public static final int common_google_signin_btn_text_light_focused = 0x7F0601F4;
    public static final int common_google_signin_btn_text_light_pressed = 0x7F0601F5;
    public static final int common_google_signin_btn_tint = 0x7F0601F6;
    /**
     * The default_ and design_ fields together form one unbroken run of forty-three IDs,
     * 0x7F0601FF to 0x7F060229.
     */
    public static final int default_divider_color = 0x7F0601FF;
    public static final int default_shadow_color = 0x7F060200;
    public static final int default_shadowback_color = 0x7F060201;
    public static final int default_status_color = 0x7F060202;
    public static final int default_textColor = 0x7F060203;
    public static final int design_bottom_navigation_shadow_color = 0x7F060204;
    public static final int design_box_stroke_color = 0x7F060205;
    /**
     * design_dark_default_ sorts before design_default_ because "da" < "de", and the two series
     * list the same thirteen suffixes in the same order. As declared, each design_dark_default_ ID
     * plus 13 gives its design_default_ counterpart. For example,
     * design_dark_default_color_primary = 0x7F06020D, and 0x7F06020D + 0xD = 0x7F06021A =
     * design_default_color_primary. Name the counterpart directly rather than relying on that
     * offset.
     */
    public static final int design_dark_default_color_background = 0x7F060206;
    public static final int design_dark_default_color_error = 0x7F060207;
    public static final int design_dark_default_color_on_background = 0x7F060208;
    public static final int design_dark_default_color_on_error = 0x7F060209;
    public static final int design_dark_default_color_on_primary = 0x7F06020A;
    public static final int design_dark_default_color_on_secondary = 0x7F06020B;
    public static final int design_dark_default_color_on_surface = 0x7F06020C;
    public static final int design_dark_default_color_primary = 0x7F06020D;
    public static final int design_dark_default_color_primary_dark = 0x7F06020E;
    public static final int design_dark_default_color_primary_variant = 0x7F06020F;
    public static final int design_dark_default_color_secondary = 0x7F060210;
    public static final int design_dark_default_color_secondary_variant = 0x7F060211;
    public static final int design_dark_default_color_surface = 0x7F060212;
    public static final int design_default_color_background = 0x7F060213;
    public static final int design_default_color_error = 0x7F060214;
    public static final int design_default_color_on_background = 0x7F060215;
    public static final int design_default_color_on_error = 0x7F060216;
    public static final int design_default_color_on_primary = 0x7F060217;
    public static final int design_default_color_on_secondary = 0x7F060218;
    public static final int design_default_color_on_surface = 0x7F060219;
    public static final int design_default_color_primary = 0x7F06021A;
    public static final int design_default_color_primary_dark = 0x7F06021B;
    public static final int design_default_color_primary_variant = 0x7F06021C;
    public static final int design_default_color_secondary = 0x7F06021D;
    public static final int design_default_color_secondary_variant = 0x7F06021E;
    public static final int design_default_color_surface = 0x7F06021F;
    public static final int design_error = 0x7F060220;
    public static final int design_fab_shadow_end_color = 0x7F060221;
    public static final int design_fab_shadow_mid_color = 0x7F060222;
    public static final int design_fab_shadow_start_color = 0x7F060223;
    public static final int design_fab_stroke_end_inner_color = 0x7F060224;
    public static final int design_fab_stroke_end_outer_color = 0x7F060225;
    public static final int design_fab_stroke_top_inner_color = 0x7F060226;
    public static final int design_fab_stroke_top_outer_color = 0x7F060227;
    public static final int design_icon_tint = 0x7F060228;
    public static final int design_snackbar_background_color = 0x7F060229;
    /**
     * The sequence resumes at 0x7F06022B after design_snackbar_background_color = 0x7F060229, so
     * 0x7F06022A is skipped.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7F06022B;
    public static final int dim_foreground_disabled_material_light = 0x7F06022C;
    public static final int dim_foreground_material_dark = 0x7F06022D;
    public static final int dim_foreground_material_light = 0x7F06022E;
    public static final int error_color_material_dark = 0x7F060230;
    public static final int error_color_material_light = 0x7F060231;
    public static final int foreground_material_dark = 0x7F060235;
    public static final int foreground_material_light = 0x7F060236;
    public static final int green = 0x7F06024D;
    public static final int highlighted_text_material_dark = 0x7F060250;
    public static final int highlighted_text_material_light = 0x7F060251;
    public static final int main_bg = 0x7F06026C;
    /**
     * material_grey_ suffixes sort as text. material_grey_50 = 0x7F060276 sits between
     * material_grey_300 = 0x7F060275 and material_grey_600 = 0x7F060277, so the number in the name
     * is not an index into these IDs.
     */
    public static final int material_blue_grey_800 = 0x7F06026F;
    public static final int material_blue_grey_900 = 0x7F060270;
    public static final int material_blue_grey_950 = 0x7F060271;
    public static final int material_deep_teal_200 = 0x7F060272;
    public static final int material_deep_teal_500 = 0x7F060273;
    public static final int material_grey_100 = 0x7F060274;
    public static final int material_grey_300 = 0x7F060275;
    public static final int material_grey_50 = 0x7F060276;
    public static final int material_grey_600 = 0x7F060277;
    public static final int material_grey_800 = 0x7F060278;
    public static final int material_grey_850 = 0x7F060279;
    public static final int material_grey_900 = 0x7F06027A;
    /**
     * Each material_on_ group lists disabled, emphasis_high_type and emphasis_medium in that
     * order, since 'd' < 'e' and "emphasis_h" < "emphasis_m". The surface group adds a fourth
     * field, stroke.
     */
    public static final int material_on_background_disabled = 0x7F06027B;
    public static final int material_on_background_emphasis_high_type = 0x7F06027C;
    public static final int material_on_background_emphasis_medium = 0x7F06027D;
    public static final int material_on_primary_disabled = 0x7F06027E;
    public static final int material_on_primary_emphasis_high_type = 0x7F06027F;
    public static final int material_on_primary_emphasis_medium = 0x7F060280;
    public static final int material_on_surface_disabled = 0x7F060281;
    public static final int material_on_surface_emphasis_high_type = 0x7F060282;
    public static final int material_on_surface_emphasis_medium = 0x7F060283;
    public static final int material_on_surface_stroke = 0x7F060284;
    public static final int material_slider_active_tick_marks_color = 0x7F060285;
    public static final int material_slider_active_track_color = 0x7F060286;
    public static final int material_slider_halo_color = 0x7F060287;
    public static final int material_slider_inactive_tick_marks_color = 0x7F060288;
    public static final int material_slider_inactive_track_color = 0x7F060289;
    public static final int material_slider_thumb_color = 0x7F06028A;
    /**
     * The mtrl_ fields occupy the gap-free range 0x7F060293 to 0x7F0602C5, fifty-one entries.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7F060293;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7F060294;
    public static final int mtrl_bottom_nav_item_tint = 0x7F060295;
    public static final int mtrl_bottom_nav_ripple_color = 0x7F060296;
    public static final int mtrl_btn_bg_color_selector = 0x7F060297;
    public static final int mtrl_btn_ripple_color = 0x7F060298;
    public static final int mtrl_btn_stroke_color_selector = 0x7F060299;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7F06029A;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7F06029B;
    public static final int mtrl_btn_text_color_disabled = 0x7F06029C;
    public static final int mtrl_btn_text_color_selector = 0x7F06029D;
    public static final int mtrl_btn_transparent_bg_color = 0x7F06029E;
    public static final int mtrl_calendar_item_stroke_color = 0x7F06029F;
    public static final int mtrl_calendar_selected_range = 0x7F0602A0;
    public static final int mtrl_card_view_foreground = 0x7F0602A1;
    public static final int mtrl_card_view_ripple = 0x7F0602A2;
    public static final int mtrl_chip_background_color = 0x7F0602A3;
    public static final int mtrl_chip_close_icon_tint = 0x7F0602A4;
    public static final int mtrl_chip_ripple_color = 0x7F0602A5;
    public static final int mtrl_chip_surface_color = 0x7F0602A6;
    public static final int mtrl_chip_text_color = 0x7F0602A7;
    public static final int mtrl_choice_chip_background_color = 0x7F0602A8;
    public static final int mtrl_choice_chip_ripple_color = 0x7F0602A9;
    public static final int mtrl_choice_chip_text_color = 0x7F0602AA;
    public static final int mtrl_error = 0x7F0602AB;
    public static final int mtrl_fab_bg_color_selector = 0x7F0602AC;
    public static final int mtrl_fab_icon_text_color_selector = 0x7F0602AD;
    public static final int mtrl_fab_ripple_color = 0x7F0602AE;
    public static final int mtrl_filled_background_color = 0x7F0602AF;
    public static final int mtrl_filled_icon_tint = 0x7F0602B0;
    public static final int mtrl_filled_stroke_color = 0x7F0602B1;
    public static final int mtrl_indicator_text_color = 0x7F0602B2;
    public static final int mtrl_navigation_item_background_color = 0x7F0602B3;
    public static final int mtrl_navigation_item_icon_tint = 0x7F0602B4;
    public static final int mtrl_navigation_item_text_color = 0x7F0602B5;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7F0602B6;
    public static final int mtrl_outlined_icon_tint = 0x7F0602B7;
    public static final int mtrl_outlined_stroke_color = 0x7F0602B8;
    public static final int mtrl_popupmenu_overlay_color = 0x7F0602B9;
    public static final int mtrl_scrim_color = 0x7F0602BA;
    public static final int mtrl_tabs_colored_ripple_color = 0x7F0602BB;
    public static final int mtrl_tabs_icon_color_selector = 0x7F0602BC;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7F0602BD;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7F0602BE;
    public static final int mtrl_tabs_ripple_color = 0x7F0602BF;
    public static final int mtrl_text_btn_text_color_selector = 0x7F0602C0;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7F0602C1;
    public static final int mtrl_textinput_disabled_color = 0x7F0602C2;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7F0602C3;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7F0602C4;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7F0602C5;
    public static final int notification_action_color_filter = 0x7F0602C8;
    public static final int notification_icon_bg_color = 0x7F0602C9;
    public static final int notification_material_background_media_default_color = 0x7F0602CA;
    public static final int preference_fallback_accent_color = 0x7F0602F4;
    /**
     * primary_dark_material_ sorts before primary_material_ because 'd' < 'm', so the four primary
     * colour pairs take 0x7F0602F6 to 0x7F0602F9 in that order, followed by the text pairs.
     */
    public static final int primary_dark_material_dark = 0x7F0602F6;
    public static final int primary_dark_material_light = 0x7F0602F7;
    public static final int primary_material_dark = 0x7F0602F8;
    public static final int primary_material_light = 0x7F0602F9;
    public static final int primary_text_default_material_dark = 0x7F0602FA;
    public static final int primary_text_default_material_light = 0x7F0602FB;
    public static final int primary_text_disabled_material_dark = 0x7F0602FC;
    public static final int primary_text_disabled_material_light = 0x7F0602FD;
    public static final int radiobutton_themeable_attribute_color = 0x7F060303;
    /**
     * rippelColor = 0x7F060338 is a separate field from ripple_material_dark and
     * ripple_material_light. It sorts before them because its fifth character 'e' precedes 'l'.
     * Use the name exactly as spelled.
     */
    public static final int rippelColor = 0x7F060338;
    public static final int ripple_material_dark = 0x7F060339;
    public static final int ripple_material_light = 0x7F06033A;
    public static final int secondary_text_default_material_dark = 0x7F06033B;
    public static final int secondary_text_default_material_light = 0x7F06033C;
    public static final int secondary_text_disabled_material_dark = 0x7F06033D;
    public static final int secondary_text_disabled_material_light = 0x7F06033E;
    /**
     * The six switch_thumb_ fields run without gaps from 0x7F06034A to 0x7F06034F, and each dark
     * entry is followed by its light partner.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7F06034A;
    public static final int switch_thumb_disabled_material_light = 0x7F06034B;
    public static final int switch_thumb_material_dark = 0x7F06034C;
    public static final int switch_thumb_material_light = 0x7F06034D;
    public static final int switch_thumb_normal_material_dark = 0x7F06034E;
    public static final int switch_thumb_normal_material_light = 0x7F06034F;
    /**
     * test_mtrl_calendar_day and its _selected variant are declared like any other field, at
     * 0x7F060354 and 0x7F060355.
     */
    public static final int test_mtrl_calendar_day = 0x7F060354;
    public static final int test_mtrl_calendar_day_selected = 0x7F060355;
    public static final int tooltip_background_dark = 0x7F060361;
    public static final int tooltip_background_light = 0x7F060362;
    public static final int transparent = 0x7F060363;
    /**
     * The ucrop_color_ fields run without gaps from 0x7F060372 to 0x7F060382, seventeen entries.
     * The sequence continues with ucrop_color_white = 0x7F060383 at the top of the class.
     */
    public static final int ucrop_color_active_aspect_ratio = 0x7F060372;
    public static final int ucrop_color_active_controls_color = 0x7F060373;
    public static final int ucrop_color_black = 0x7F060374;
    public static final int ucrop_color_blaze_orange = 0x7F060375;
    public static final int ucrop_color_crop_background = 0x7F060376;
    public static final int ucrop_color_default_crop_frame = 0x7F060377;
    public static final int ucrop_color_default_crop_grid = 0x7F060378;
    public static final int ucrop_color_default_dimmed = 0x7F060379;
    public static final int ucrop_color_default_logo = 0x7F06037A;
    public static final int ucrop_color_ebony_clay = 0x7F06037B;
    public static final int ucrop_color_heather = 0x7F06037C;
    public static final int ucrop_color_inactive_aspect_ratio = 0x7F06037D;
    public static final int ucrop_color_inactive_controls_color = 0x7F06037E;
    public static final int ucrop_color_progress_wheel_line = 0x7F06037F;
    public static final int ucrop_color_statusbar = 0x7F060380;
    public static final int ucrop_color_toolbar = 0x7F060381;
    /**
     * This is the last field declared but not the largest value; the first field of the class,
     * ucrop_color_white, is exactly one higher.
     */
    public static final int ucrop_color_toolbar_widget = 0x7F060382;

    /**
     * The empty private constructor stops code outside the class from creating an instance; every
     * member is static, so an instance would hold nothing.
     */
    private R$color() {}
}
