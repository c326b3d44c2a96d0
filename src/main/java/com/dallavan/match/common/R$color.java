/*
 * Holds 540 named int constants, all public static final, grouped in one final class whose only
 * constructor is private, so the class works purely as a namespace and is never instantiated.
 * Callers read a constant by its field name and pass the int along. There is no shared mutable
 * state and no call order to respect, because nothing here runs beyond field initialisation. Every
 * value shares the same upper 16 bits, 0x7f06, and differs only in the lower 16 bits. No two
 * fields in the class hold the same value.
 */
package com.dallavan.match.common;

/**
 * Being final, the class cannot be subclassed, and the private constructor further down blocks
 * instances. Field names are matched exactly and case-sensitively, so names that differ only in
 * letter case are separate constants with separate values.
 */
public final class R$color {
        /**
         * Each field is initialised with a constant expression, which makes it a compile-time
         * constant under Java rules. Classes that reference it copy the literal into their own
         * bytecode, so after any value here changes, every dependent class must be recompiled or
         * it keeps the old number. Being constants also lets these fields serve as case labels in
         * a switch. Worked example: 0x7f06000a has upper half 0x7f06 and lower half 0x000a, which
         * is 10. That is the smallest lower half in the class.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000a;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f06000b;
        public static final int abc_btn_colored_borderless_text_material = 0x7f06000c;
        public static final int abc_btn_colored_text_material = 0x7f06000d;
        public static final int abc_color_highlight_material = 0x7f06000e;
        public static final int abc_decor_view_status_guard = 0x7f06000f;
        public static final int abc_decor_view_status_guard_light = 0x7f060010;
        public static final int abc_hint_foreground_material_dark = 0x7f060011;
        public static final int abc_hint_foreground_material_light = 0x7f060012;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060013;
        public static final int abc_primary_text_disable_only_material_light = 0x7f060014;
        public static final int abc_primary_text_material_dark = 0x7f060015;
        public static final int abc_primary_text_material_light = 0x7f060016;
        public static final int abc_search_url_text = 0x7f060017;
        public static final int abc_search_url_text_normal = 0x7f060018;
        public static final int abc_search_url_text_pressed = 0x7f060019;
        public static final int abc_search_url_text_selected = 0x7f06001a;
        public static final int abc_secondary_text_material_dark = 0x7f06001b;
        public static final int abc_secondary_text_material_light = 0x7f06001c;
        public static final int abc_tint_btn_checkable = 0x7f06001d;
        public static final int abc_tint_default = 0x7f06001e;
        public static final int abc_tint_edittext = 0x7f06001f;
        public static final int abc_tint_seek_thumb = 0x7f060020;
        public static final int abc_tint_spinner = 0x7f060021;
        public static final int abc_tint_switch_track = 0x7f060022;
        public static final int accent_material_dark = 0x7f060023;
        public static final int accent_material_light = 0x7f060024;
        /**
         * The values jump from 0x7f060024 on the previous line to 0x7f060026 here, and no field in
         * the class holds 0x7f060025. Gaps like this occur throughout, so a missing number between
         * neighbours is normal and is not a mistake to fill in.
         */
        public static final int androidx_core_ripple_material_light = 0x7f060026;
        public static final int androidx_core_secondary_text_default_material_light = 0x7f060027;
        public static final int background_floating_material_dark = 0x7f060030;
        public static final int background_floating_material_light = 0x7f060031;
        public static final int background_material_dark = 0x7f060032;
        public static final int background_material_light = 0x7f060033;
        /**
         * From here to bg_feed_item_random_f7d4da the values run contiguously from 0x7f060037 to
         * 0x7f060054, which is 30 fields. Any code that picks among them has to name each field
         * explicitly, since nothing in this class groups them into an array.
         */
        public static final int bg_feed_item_random_bccad7 = 0x7f060037;
        public static final int bg_feed_item_random_beced2 = 0x7f060038;
        public static final int bg_feed_item_random_c0ccde = 0x7f060039;
        public static final int bg_feed_item_random_c2d3ee = 0x7f06003a;
        public static final int bg_feed_item_random_c7daca = 0x7f06003b;
        public static final int bg_feed_item_random_c9d1e0 = 0x7f06003c;
        public static final int bg_feed_item_random_cee4e6 = 0x7f06003d;
        public static final int bg_feed_item_random_cfece6 = 0x7f06003e;
        public static final int bg_feed_item_random_cfedf5 = 0x7f06003f;
        public static final int bg_feed_item_random_d1eece = 0x7f060040;
        public static final int bg_feed_item_random_d2dcc6 = 0x7f060041;
        public static final int bg_feed_item_random_d3e4e6 = 0x7f060042;
        public static final int bg_feed_item_random_d4cada = 0x7f060043;
        public static final int bg_feed_item_random_d4ccdc = 0x7f060044;
        public static final int bg_feed_item_random_d5bfba = 0x7f060045;
        public static final int bg_feed_item_random_d5d8f4 = 0x7f060046;
        public static final int bg_feed_item_random_d6c5c2 = 0x7f060047;
        public static final int bg_feed_item_random_d6e5c2 = 0x7f060048;
        public static final int bg_feed_item_random_ddd9f4 = 0x7f060049;
        public static final int bg_feed_item_random_dec6c2 = 0x7f06004a;
        public static final int bg_feed_item_random_e1d7cf = 0x7f06004b;
        public static final int bg_feed_item_random_e4d4ec = 0x7f06004c;
        public static final int bg_feed_item_random_e5d8c3 = 0x7f06004d;
        public static final int bg_feed_item_random_e9cec2 = 0x7f06004e;
        public static final int bg_feed_item_random_eed6c6 = 0x7f06004f;
        public static final int bg_feed_item_random_efd5c9 = 0x7f060050;
        public static final int bg_feed_item_random_efeaca = 0x7f060051;
        public static final int bg_feed_item_random_f3d2d2 = 0x7f060052;
        public static final int bg_feed_item_random_f4d9ea = 0x7f060053;
        public static final int bg_feed_item_random_f7d4da = 0x7f060054;
        public static final int bg_gray = 0x7f060055;
        public static final int bga_adapter_divider = 0x7f060056;
        public static final int bga_adapter_empty_view_msg_textColor = 0x7f060057;
        public static final int bga_adapter_item_pressed = 0x7f060058;
        public static final int bga_adapter_line = 0x7f060059;
        public static final int bga_pp_activity_bg = 0x7f06005a;
        public static final int bga_pp_btn_confirm_disabled = 0x7f06005b;
        public static final int bga_pp_btn_confirm_enabled = 0x7f06005c;
        public static final int bga_pp_btn_confirm_pressed = 0x7f06005d;
        public static final int bga_pp_colorPrimary = 0x7f06005e;
        public static final int bga_pp_colorPrimaryDark = 0x7f06005f;
        public static final int bga_pp_common_textColor = 0x7f060060;
        public static final int bga_pp_eighteen_maskColor = 0x7f060061;
        public static final int bga_pp_eighteen_maskTextColor = 0x7f060062;
        public static final int bga_pp_folder_count_textColor = 0x7f060063;
        public static final int bga_pp_folder_name_textColor = 0x7f060064;
        public static final int bga_pp_loading_progress_centerColor = 0x7f060065;
        public static final int bga_pp_loading_progress_endColor = 0x7f060066;
        public static final int bga_pp_loading_progress_startColor = 0x7f060067;
        public static final int bga_pp_navigationBarColor = 0x7f060068;
        public static final int bga_pp_photo_item_bg = 0x7f060069;
        public static final int bga_pp_photo_selected_mask = 0x7f06006a;
        public static final int bga_pp_preview_bottom_bg = 0x7f06006b;
        public static final int bga_pp_take_photo_textColor = 0x7f06006c;
        /**
         * The black_ fields below are not sorted numerically by the number in their names: black_5
         * (0x7f060074) comes after black_40 (0x7f060073). The order follows the text of the names,
         * in which "5" sorts after "40", so it does not reflect the number itself.
         */
        public static final int black_10 = 0x7f06006f;
        public static final int black_12 = 0x7f060070;
        public static final int black_20 = 0x7f060071;
        public static final int black_30 = 0x7f060072;
        public static final int black_40 = 0x7f060073;
        public static final int black_5 = 0x7f060074;
        public static final int black_50 = 0x7f060075;
        public static final int black_60 = 0x7f060076;
        public static final int black_70 = 0x7f060077;
        public static final int black_80 = 0x7f060078;
        public static final int black_p80 = 0x7f06007d;
        public static final int black_p90 = 0x7f06007e;
        public static final int bright_foreground_disabled_material_dark = 0x7f06008e;
        public static final int bright_foreground_disabled_material_light = 0x7f06008f;
        public static final int bright_foreground_inverse_material_dark = 0x7f060090;
        public static final int bright_foreground_inverse_material_light = 0x7f060091;
        public static final int bright_foreground_material_dark = 0x7f060092;
        public static final int bright_foreground_material_light = 0x7f060093;
        public static final int button_material_dark = 0x7f060095;
        public static final int button_material_light = 0x7f060096;
        public static final int cardview_dark_background = 0x7f060098;
        public static final int cardview_light_background = 0x7f060099;
        public static final int cardview_shadow_end_color = 0x7f06009a;
        public static final int cardview_shadow_start_color = 0x7f06009b;
        public static final int checkbox_themeable_attribute_color = 0x7f06009c;
        public static final int colorAccent = 0x7f06009e;
        public static final int colorPrimary = 0x7f0600a1;
        public static final int colorPrimaryDark = 0x7f0600a2;
        /**
         * The color_ block is ordered by field name, character by character, so uppercase hex
         * letters sort before lowercase ones. color_1C2024 (0x7f0600bf) therefore appears well
         * before color_1c2024 (0x7f0600c4), even though the two names read alike.
         */
        public static final int color_00000000 = 0x7f0600a6;
        public static final int color_008E5B = 0x7f0600a7;
        /**
         * color_00B272 (0x7f0600a8) and color_00b272 three lines below (0x7f0600ab) are different
         * fields with different values. Choosing the wrong letter case silently selects the other
         * ID, and the compiler raises no error.
         */
        public static final int color_00B272 = 0x7f0600a8;
        public static final int color_00B272_p20 = 0x7f0600a9;
        public static final int color_00CC75 = 0x7f0600aa;
        public static final int color_00b272 = 0x7f0600ab;
        public static final int color_00b272_p40 = 0x7f0600ac;
        public static final int color_05DC9C = 0x7f0600af;
        /**
         * color_06301f1 (0x7f0600b0) is a separate field from color_6301F1 (0x7f0600fd) and
         * color_6301f1 (0x7f0600fe). Three spellings give three distinct values.
         */
        public static final int color_06301f1 = 0x7f0600b0;
        public static final int color_08A4A3 = 0x7f0600b1;
        public static final int color_131B23 = 0x7f0600b5;
        public static final int color_138D5C = 0x7f0600b7;
        public static final int color_151b22 = 0x7f0600b9;
        public static final int color_1682FF = 0x7f0600ba;
        public static final int color_171623 = 0x7f0600bb;
        public static final int color_171A21 = 0x7f0600bc;
        public static final int color_18E5B4 = 0x7f0600be;
        public static final int color_1C2024 = 0x7f0600bf;
        /**
         * color_1EE5CB (0x7f0600c2) and color_1ee5cb two lines down (0x7f0600c5) are distinct
         * constants, like the other case-only pairs in this block.
         */
        public static final int color_1EE5CB = 0x7f0600c2;
        public static final int color_1c2024 = 0x7f0600c4;
        public static final int color_1ee5cb = 0x7f0600c5;
        public static final int color_212121 = 0x7f0600c6;
        public static final int color_222222 = 0x7f0600c8;
        public static final int color_232525 = 0x7f0600ca;
        public static final int color_24E4E6 = 0x7f0600cb;
        public static final int color_263238 = 0x7f0600cd;
        public static final int color_263238_p30 = 0x7f0600ce;
        public static final int color_263238_p60 = 0x7f0600cf;
        public static final int color_282828 = 0x7f0600d0;
        /**
         * color_2A2A2A (0x7f0600d1) sits next to color_2a2a2a (0x7f0600d5) by name but not by
         * value. References must use the exact spelling.
         */
        public static final int color_2A2A2A = 0x7f0600d1;
        public static final int color_2C97A0 = 0x7f0600d2;
        public static final int color_2D095C = 0x7f0600d3;
        public static final int color_2a223c = 0x7f0600d4;
        public static final int color_2a2a2a = 0x7f0600d5;
        public static final int color_2b2842 = 0x7f0600d7;
        public static final int color_3090ff = 0x7f0600d8;
        public static final int color_3163da = 0x7f0600d9;
        public static final int color_33000000 = 0x7f0600da;
        public static final int color_333333 = 0x7f0600dc;
        public static final int color_34314f = 0x7f0600df;
        public static final int color_384054 = 0x7f0600e1;
        public static final int color_3876C8 = 0x7f0600e3;
        public static final int color_38BDC8 = 0x7f0600e4;
        public static final int color_38e4e1 = 0x7f0600e5;
        public static final int color_393163 = 0x7f0600e6;
        public static final int color_394155 = 0x7f0600e7;
        public static final int color_394155_p20 = 0x7f0600e8;
        public static final int color_394155_p60 = 0x7f0600e9;
        public static final int color_3FDCFF = 0x7f0600eb;
        public static final int color_3bf51eb2 = 0x7f0600ec;
        public static final int color_42d0fe = 0x7f0600ee;
        public static final int color_435568 = 0x7f0600ef;
        public static final int color_4D5BFD = 0x7f0600f2;
        public static final int color_595FFF = 0x7f0600f8;
        public static final int color_5AA6FF = 0x7f0600fa;
        /**
         * color_6301F1 is 0x7f0600fd and color_6301f1 on the next line is 0x7f0600fe, so these two
         * values are adjacent but still distinct.
         */
        public static final int color_6301F1 = 0x7f0600fd;
        public static final int color_6301f1 = 0x7f0600fe;
        public static final int color_654dff = 0x7f0600ff;
        public static final int color_66000000 = 0x7f060100;
        public static final int color_6600B272 = 0x7f060101;
        public static final int color_666666 = 0x7f060103;
        public static final int color_66ffffff = 0x7f060104;
        public static final int color_69758B = 0x7f060105;
        public static final int color_6d28ff = 0x7f060107;
        public static final int color_6d28ff_p15 = 0x7f060108;
        public static final int color_6f43fe = 0x7f060109;
        public static final int color_71817F = 0x7f06010a;
        public static final int color_72E5FF = 0x7f06010b;
        public static final int color_777777 = 0x7f06010d;
        public static final int color_78A0FF = 0x7f06010e;
        public static final int color_797979 = 0x7f06010f;
        public static final int color_7C06E6 = 0x7f060110;
        public static final int color_7D41FF = 0x7f060112;
        public static final int color_7F899C = 0x7f060113;
        public static final int color_8247FF = 0x7f06011c;
        public static final int color_828C9D = 0x7f06011d;
        public static final int color_848071 = 0x7f06011f;
        public static final int color_848C9B = 0x7f060120;
        public static final int color_854CE1 = 0x7f060122;
        public static final int color_888888 = 0x7f060124;
        public static final int color_888D99 = 0x7f060125;
        public static final int color_898D99 = 0x7f060126;
        public static final int color_8D4EE0 = 0x7f060127;
        public static final int color_8E3B00 = 0x7f060129;
        public static final int color_919191 = 0x7f06012a;
        public static final int color_91eaff = 0x7f06012b;
        public static final int color_956A00 = 0x7f06012c;
        public static final int color_95949C = 0x7f06012d;
        public static final int color_95949C_p20 = 0x7f06012e;
        public static final int color_96b3b3b3 = 0x7f06012f;
        public static final int color_979797 = 0x7f060130;
        public static final int color_999999 = 0x7f060131;
        public static final int color_999999_p50 = 0x7f060132;
        public static final int color_9D49F4 = 0x7f060133;
        public static final int color_BCC4C4 = 0x7f06013b;
        /**
         * color_C34F3E (0x7f06013c) has a lowercase counterpart, color_c34f3e, which holds a
         * different value, 0x7f06018d.
         */
        public static final int color_C34F3E = 0x7f06013c;
        public static final int color_C69D7F = 0x7f06013d;
        public static final int color_C9C9C9 = 0x7f06013e;
        public static final int color_D6CEC0 = 0x7f060142;
        public static final int color_D8D8D8 = 0x7f060143;
        public static final int color_E1E0EF = 0x7f060145;
        public static final int color_E1E0EF_p10 = 0x7f060146;
        public static final int color_E1E0EF_p80 = 0x7f060147;
        public static final int color_E3A529 = 0x7f060149;
        public static final int color_E49D2E = 0x7f06014a;
        public static final int color_EBEBEB = 0x7f06014b;
        public static final int color_EF6A4C = 0x7f06014d;
        public static final int color_F23984 = 0x7f06014e;
        /**
         * color_F4F4F4 (0x7f060152) and color_f4f4f4 (0x7f0601a0) are separate fields. The same
         * applies to color_F51EB2 two lines down (0x7f060154) versus color_f51eb2 (0x7f0601a1).
         */
        public static final int color_F4F4F4 = 0x7f060152;
        public static final int color_F4F6FA = 0x7f060153;
        public static final int color_F51EB2 = 0x7f060154;
        public static final int color_F59F21 = 0x7f060156;
        public static final int color_F6FAFA = 0x7f060157;
        public static final int color_FD49BE = 0x7f06015a;
        public static final int color_FF1EAE = 0x7f06015e;
        /**
         * The suffix here uses an uppercase P, while other fields use a lowercase p, for example
         * color_00B272_p20. Since identifiers are case-sensitive, code must copy the exact
         * spelling.
         */
        public static final int color_FF1EAE_P50 = 0x7f06015f;
        public static final int color_FF3280 = 0x7f060161;
        public static final int color_FF3D7F = 0x7f060162;
        public static final int color_FF477A = 0x7f060163;
        public static final int color_FF4CBA = 0x7f060164;
        public static final int color_FF6DCA = 0x7f060166;
        public static final int color_FF7314 = 0x7f060167;
        public static final int color_FF7600 = 0x7f060168;
        public static final int color_FF7830_50 = 0x7f060169;
        public static final int color_FF7830_80 = 0x7f06016a;
        public static final int color_FF78A3 = 0x7f06016b;
        public static final int color_FF8000 = 0x7f06016c;
        public static final int color_FF972A_50 = 0x7f06016d;
        public static final int color_FF9828 = 0x7f06016f;
        public static final int color_FFAA20 = 0x7f060172;
        public static final int color_FFAB47 = 0x7f060173;
        public static final int color_FFC11C = 0x7f060175;
        public static final int color_FFD500 = 0x7f060177;
        public static final int color_FFE649 = 0x7f060178;
        public static final int color_FFEBC7 = 0x7f060179;
        public static final int color_FFF5E3 = 0x7f06017c;
        public static final int color_FFFFFF = 0x7f06017f;
        public static final int color_a09b8b = 0x7f060180;
        public static final int color_bcbec4 = 0x7f060186;
        public static final int color_bdbcc6 = 0x7f060187;
        public static final int color_bdbdbd = 0x7f060188;
        public static final int color_black_p10 = 0x7f060189;
        public static final int color_black_p40 = 0x7f06018a;
        public static final int color_c34f3e = 0x7f06018d;
        public static final int color_c614c6 = 0x7f06018e;
        public static final int color_d2d2d2 = 0x7f060191;
        public static final int color_dadada = 0x7f060194;
        public static final int color_e2e2e2 = 0x7f060196;
        public static final int color_e5e5e5 = 0x7f060198;
        public static final int color_ed2567 = 0x7f06019a;
        public static final int color_efefef = 0x7f06019c;
        public static final int color_f0f0f0 = 0x7f06019e;
        public static final int color_f1f4f8 = 0x7f06019f;
        public static final int color_f4f4f4 = 0x7f0601a0;
        public static final int color_f51eb2 = 0x7f0601a1;
        public static final int color_f5f3f7 = 0x7f0601a3;
        public static final int color_f6f6f6 = 0x7f0601a5;
        public static final int color_f6f6fa = 0x7f0601a6;
        public static final int color_fake = 0x7f0601a7;
        public static final int color_fbfbfb = 0x7f0601a9;
        public static final int color_fdf8ef = 0x7f0601ab;
        public static final int color_ff0000 = 0x7f0601ac;
        public static final int color_ff00b272 = 0x7f0601ad;
        public static final int color_ff00cc75 = 0x7f0601ae;
        public static final int color_ff255F8C = 0x7f0601af;
        public static final int color_ff326f = 0x7f0601b1;
        public static final int color_ff379f = 0x7f0601b2;
        public static final int color_ff5467 = 0x7f0601ba;
        public static final int color_ff746B1FC = 0x7f0601be;
        public static final int color_ff7a89a6 = 0x7f0601bf;
        public static final int color_ff969696 = 0x7f0601c1;
        public static final int color_ffBCBCBC = 0x7f0601c4;
        public static final int color_ffbf3a = 0x7f0601ca;
        public static final int color_ffc2c2c2 = 0x7f0601cb;
        public static final int color_ffd44f = 0x7f0601cf;
        public static final int color_ffd8d8d8 = 0x7f0601d1;
        public static final int color_ffeeeeee = 0x7f0601d2;
        public static final int color_ffef6a4c = 0x7f0601d3;
        public static final int color_fff2f2f2 = 0x7f0601d4;
        public static final int color_fff6f6f6 = 0x7f0601d6;
        public static final int color_ffffd41a = 0x7f0601d8;
        public static final int color_ffffff_p50 = 0x7f0601d9;
        public static final int color_follow_bg = 0x7f0601da;
        public static final int color_icon_2019 = 0x7f0601dc;
        /**
         * From color_language_bn to color_language_te the values run contiguously from 0x7f0601dd
         * to 0x7f0601e5, which is nine fields.
         */
        public static final int color_language_bn = 0x7f0601dd;
        public static final int color_language_gu = 0x7f0601de;
        public static final int color_language_hi = 0x7f0601df;
        public static final int color_language_kn = 0x7f0601e0;
        public static final int color_language_ml = 0x7f0601e1;
        public static final int color_language_mr = 0x7f0601e2;
        public static final int color_language_pa = 0x7f0601e3;
        public static final int color_language_ta = 0x7f0601e4;
        public static final int color_language_te = 0x7f0601e5;
        public static final int color_title_bg = 0x7f0601e8;
        public static final int color_title_text = 0x7f0601e9;
        /**
         * From here to common_google_signin_btn_tint the values run contiguously from 0x7f0601ec
         * to 0x7f0601f6, eleven fields in all.
         */
        public static final int common_google_signin_btn_text_dark = 0x7f0601ec;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0601ed;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0601ee;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0601ef;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0601f0;
        public static final int common_google_signin_btn_text_light = 0x7f0601f1;
        public static final int common_google_signin_btn_text_light_default = 0x7f0601f2;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0601f3;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0601f4;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0601f5;
        public static final int common_google_signin_btn_tint = 0x7f0601f6;
        public static final int default_divider_color = 0x7f0601ff;
        public static final int default_shadow_color = 0x7f060200;
        public static final int default_shadowback_color = 0x7f060201;
        public static final int default_status_color = 0x7f060202;
        public static final int default_textColor = 0x7f060203;
        /**
         * The design_ fields from here to design_snackbar_background_color form one contiguous run
         * of values, from 0x7f060204 to 0x7f060229.
         */
        public static final int design_bottom_navigation_shadow_color = 0x7f060204;
        public static final int design_box_stroke_color = 0x7f060205;
        public static final int design_dark_default_color_background = 0x7f060206;
        public static final int design_dark_default_color_error = 0x7f060207;
        public static final int design_dark_default_color_on_background = 0x7f060208;
        public static final int design_dark_default_color_on_error = 0x7f060209;
        public static final int design_dark_default_color_on_primary = 0x7f06020a;
        public static final int design_dark_default_color_on_secondary = 0x7f06020b;
        public static final int design_dark_default_color_on_surface = 0x7f06020c;
        public static final int design_dark_default_color_primary = 0x7f06020d;
        public static final int design_dark_default_color_primary_dark = 0x7f06020e;
        public static final int design_dark_default_color_primary_variant = 0x7f06020f;
        public static final int design_dark_default_color_secondary = 0x7f060210;
        public static final int design_dark_default_color_secondary_variant = 0x7f060211;
        public static final int design_dark_default_color_surface = 0x7f060212;
        public static final int design_default_color_background = 0x7f060213;
        public static final int design_default_color_error = 0x7f060214;
        public static final int design_default_color_on_background = 0x7f060215;
        public static final int design_default_color_on_error = 0x7f060216;
        public static final int design_default_color_on_primary = 0x7f060217;
        public static final int design_default_color_on_secondary = 0x7f060218;
        public static final int design_default_color_on_surface = 0x7f060219;
        public static final int design_default_color_primary = 0x7f06021a;
        public static final int design_default_color_primary_dark = 0x7f06021b;
        public static final int design_default_color_primary_variant = 0x7f06021c;
        public static final int design_default_color_secondary = 0x7f06021d;
        public static final int design_default_color_secondary_variant = 0x7f06021e;
        public static final int design_default_color_surface = 0x7f06021f;
        public static final int design_error = 0x7f060220;
        public static final int design_fab_shadow_end_color = 0x7f060221;
        public static final int design_fab_shadow_mid_color = 0x7f060222;
        public static final int design_fab_shadow_start_color = 0x7f060223;
        public static final int design_fab_stroke_end_inner_color = 0x7f060224;
        public static final int design_fab_stroke_end_outer_color = 0x7f060225;
        public static final int design_fab_stroke_top_inner_color = 0x7f060226;
        public static final int design_fab_stroke_top_outer_color = 0x7f060227;
        public static final int design_icon_tint = 0x7f060228;
        public static final int design_snackbar_background_color = 0x7f060229;
        public static final int dim_foreground_disabled_material_dark = 0x7f06022b;
        public static final int dim_foreground_disabled_material_light = 0x7f06022c;
        public static final int dim_foreground_material_dark = 0x7f06022d;
        public static final int dim_foreground_material_light = 0x7f06022e;
        public static final int error_color_material_dark = 0x7f060230;
        public static final int error_color_material_light = 0x7f060231;
        public static final int foreground_material_dark = 0x7f060235;
        public static final int foreground_material_light = 0x7f060236;
        public static final int green = 0x7f06024d;
        public static final int highlighted_text_material_dark = 0x7f060250;
        public static final int highlighted_text_material_light = 0x7f060251;
        public static final int main_bg = 0x7f06026c;
        /**
         * From material_blue_grey_800 to material_slider_thumb_color the values run without a gap
         * from 0x7f06026f to 0x7f06028a. The grey entries follow name order, so material_grey_50
         * (0x7f060276) comes after material_grey_300.
         */
        public static final int material_blue_grey_800 = 0x7f06026f;
        public static final int material_blue_grey_900 = 0x7f060270;
        public static final int material_blue_grey_950 = 0x7f060271;
        public static final int material_deep_teal_200 = 0x7f060272;
        public static final int material_deep_teal_500 = 0x7f060273;
        public static final int material_grey_100 = 0x7f060274;
        public static final int material_grey_300 = 0x7f060275;
        public static final int material_grey_50 = 0x7f060276;
        public static final int material_grey_600 = 0x7f060277;
        public static final int material_grey_800 = 0x7f060278;
        public static final int material_grey_850 = 0x7f060279;
        public static final int material_grey_900 = 0x7f06027a;
        public static final int material_on_background_disabled = 0x7f06027b;
        public static final int material_on_background_emphasis_high_type = 0x7f06027c;
        public static final int material_on_background_emphasis_medium = 0x7f06027d;
        public static final int material_on_primary_disabled = 0x7f06027e;
        public static final int material_on_primary_emphasis_high_type = 0x7f06027f;
        public static final int material_on_primary_emphasis_medium = 0x7f060280;
        public static final int material_on_surface_disabled = 0x7f060281;
        public static final int material_on_surface_emphasis_high_type = 0x7f060282;
        public static final int material_on_surface_emphasis_medium = 0x7f060283;
        public static final int material_on_surface_stroke = 0x7f060284;
        public static final int material_slider_active_tick_marks_color = 0x7f060285;
        public static final int material_slider_active_track_color = 0x7f060286;
        public static final int material_slider_halo_color = 0x7f060287;
        public static final int material_slider_inactive_tick_marks_color = 0x7f060288;
        public static final int material_slider_inactive_track_color = 0x7f060289;
        public static final int material_slider_thumb_color = 0x7f06028a;
        /**
         * The mtrl_ fields here form one contiguous run, from 0x7f060293 to 0x7f0602c5.
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060293;
        public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060294;
        public static final int mtrl_bottom_nav_item_tint = 0x7f060295;
        public static final int mtrl_bottom_nav_ripple_color = 0x7f060296;
        public static final int mtrl_btn_bg_color_selector = 0x7f060297;
        public static final int mtrl_btn_ripple_color = 0x7f060298;
        public static final int mtrl_btn_stroke_color_selector = 0x7f060299;
        public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06029a;
        public static final int mtrl_btn_text_btn_ripple_color = 0x7f06029b;
        public static final int mtrl_btn_text_color_disabled = 0x7f06029c;
        public static final int mtrl_btn_text_color_selector = 0x7f06029d;
        public static final int mtrl_btn_transparent_bg_color = 0x7f06029e;
        public static final int mtrl_calendar_item_stroke_color = 0x7f06029f;
        public static final int mtrl_calendar_selected_range = 0x7f0602a0;
        public static final int mtrl_card_view_foreground = 0x7f0602a1;
        public static final int mtrl_card_view_ripple = 0x7f0602a2;
        public static final int mtrl_chip_background_color = 0x7f0602a3;
        public static final int mtrl_chip_close_icon_tint = 0x7f0602a4;
        public static final int mtrl_chip_ripple_color = 0x7f0602a5;
        public static final int mtrl_chip_surface_color = 0x7f0602a6;
        public static final int mtrl_chip_text_color = 0x7f0602a7;
        public static final int mtrl_choice_chip_background_color = 0x7f0602a8;
        public static final int mtrl_choice_chip_ripple_color = 0x7f0602a9;
        public static final int mtrl_choice_chip_text_color = 0x7f0602aa;
        public static final int mtrl_error = 0x7f0602ab;
        public static final int mtrl_fab_bg_color_selector = 0x7f0602ac;
        public static final int mtrl_fab_icon_text_color_selector = 0x7f0602ad;
        public static final int mtrl_fab_ripple_color = 0x7f0602ae;
        public static final int mtrl_filled_background_color = 0x7f0602af;
        public static final int mtrl_filled_icon_tint = 0x7f0602b0;
        public static final int mtrl_filled_stroke_color = 0x7f0602b1;
        public static final int mtrl_indicator_text_color = 0x7f0602b2;
        public static final int mtrl_navigation_item_background_color = 0x7f0602b3;
        public static final int mtrl_navigation_item_icon_tint = 0x7f0602b4;
        public static final int mtrl_navigation_item_text_color = 0x7f0602b5;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0602b6;
        public static final int mtrl_outlined_icon_tint = 0x7f0602b7;
        public static final int mtrl_outlined_stroke_color = 0x7f0602b8;
        public static final int mtrl_popupmenu_overlay_color = 0x7f0602b9;
        public static final int mtrl_scrim_color = 0x7f0602ba;
        public static final int mtrl_tabs_colored_ripple_color = 0x7f0602bb;
        public static final int mtrl_tabs_icon_color_selector = 0x7f0602bc;
        public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0602bd;
        public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0602be;
        public static final int mtrl_tabs_ripple_color = 0x7f0602bf;
        public static final int mtrl_text_btn_text_color_selector = 0x7f0602c0;
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f0602c1;
        public static final int mtrl_textinput_disabled_color = 0x7f0602c2;
        public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0602c3;
        public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0602c4;
        public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0602c5;
        public static final int notification_action_color_filter = 0x7f0602c8;
        public static final int notification_icon_bg_color = 0x7f0602c9;
        public static final int notification_material_background_media_default_color = 0x7f0602ca;
        public static final int preference_fallback_accent_color = 0x7f0602f4;
        public static final int primary_dark_material_dark = 0x7f0602f6;
        public static final int primary_dark_material_light = 0x7f0602f7;
        public static final int primary_material_dark = 0x7f0602f8;
        public static final int primary_material_light = 0x7f0602f9;
        public static final int primary_text_default_material_dark = 0x7f0602fa;
        public static final int primary_text_default_material_light = 0x7f0602fb;
        public static final int primary_text_disabled_material_dark = 0x7f0602fc;
        public static final int primary_text_disabled_material_light = 0x7f0602fd;
        public static final int radiobutton_themeable_attribute_color = 0x7f060303;
        public static final int rippelColor = 0x7f060338;
        public static final int ripple_material_dark = 0x7f060339;
        public static final int ripple_material_light = 0x7f06033a;
        public static final int secondary_text_default_material_dark = 0x7f06033b;
        public static final int secondary_text_default_material_light = 0x7f06033c;
        public static final int secondary_text_disabled_material_dark = 0x7f06033d;
        public static final int secondary_text_disabled_material_light = 0x7f06033e;
        public static final int switch_thumb_disabled_material_dark = 0x7f06034a;
        public static final int switch_thumb_disabled_material_light = 0x7f06034b;
        public static final int switch_thumb_material_dark = 0x7f06034c;
        public static final int switch_thumb_material_light = 0x7f06034d;
        public static final int switch_thumb_normal_material_dark = 0x7f06034e;
        public static final int switch_thumb_normal_material_light = 0x7f06034f;
        public static final int test_mtrl_calendar_day = 0x7f060354;
        public static final int test_mtrl_calendar_day_selected = 0x7f060355;
        public static final int tooltip_background_dark = 0x7f060361;
        public static final int tooltip_background_light = 0x7f060362;
        public static final int transparent = 0x7f060363;
        /**
         * From ucrop_color_active_aspect_ratio to ucrop_scale_text_view_selector the values run
         * contiguously from 0x7f060372 to 0x7f06038a, 25 fields in all.
         */
        public static final int ucrop_color_active_aspect_ratio = 0x7f060372;
        public static final int ucrop_color_active_controls_color = 0x7f060373;
        public static final int ucrop_color_black = 0x7f060374;
        public static final int ucrop_color_blaze_orange = 0x7f060375;
        public static final int ucrop_color_crop_background = 0x7f060376;
        public static final int ucrop_color_default_crop_frame = 0x7f060377;
        public static final int ucrop_color_default_crop_grid = 0x7f060378;
        public static final int ucrop_color_default_dimmed = 0x7f060379;
        public static final int ucrop_color_default_logo = 0x7f06037a;
        public static final int ucrop_color_ebony_clay = 0x7f06037b;
        public static final int ucrop_color_heather = 0x7f06037c;
        public static final int ucrop_color_inactive_aspect_ratio = 0x7f06037d;
        public static final int ucrop_color_inactive_controls_color = 0x7f06037e;
        public static final int ucrop_color_progress_wheel_line = 0x7f06037f;
        public static final int ucrop_color_statusbar = 0x7f060380;
        public static final int ucrop_color_toolbar = 0x7f060381;
        public static final int ucrop_color_toolbar_widget = 0x7f060382;
        public static final int ucrop_color_white = 0x7f060383;
        public static final int ucrop_color_widget = 0x7f060384;
        public static final int ucrop_color_widget_active = 0x7f060385;
        public static final int ucrop_color_widget_background = 0x7f060386;
        public static final int ucrop_color_widget_rotate_angle = 0x7f060387;
        public static final int ucrop_color_widget_rotate_mid_line = 0x7f060388;
        public static final int ucrop_color_widget_text = 0x7f060389;
        public static final int ucrop_scale_text_view_selector = 0x7f06038a;
        /**
         * The white_ fields, like the black_ ones, are ordered by name text rather than by the
         * number they contain: white_5 (0x7f06039b) follows white_40 (0x7f06039a), and white_p5
         * (0x7f0603a9) follows white_p40 (0x7f0603a8).
         */
        public static final int white_10 = 0x7f060396;
        public static final int white_20 = 0x7f060397;
        public static final int white_30 = 0x7f060398;
        public static final int white_40 = 0x7f06039a;
        public static final int white_5 = 0x7f06039b;
        public static final int white_50 = 0x7f06039c;
        public static final int white_60 = 0x7f06039d;
        public static final int white_75 = 0x7f06039e;
        public static final int white_80 = 0x7f06039f;
        public static final int white_83 = 0x7f0603a0;
        public static final int white_p10 = 0x7f0603a3;
        public static final int white_p15 = 0x7f0603a5;
        public static final int white_p20 = 0x7f0603a6;
        public static final int white_p30 = 0x7f0603a7;
        public static final int white_p40 = 0x7f0603a8;
        public static final int white_p5 = 0x7f0603a9;
        public static final int white_p50 = 0x7f0603aa;
        public static final int white_p60 = 0x7f0603ac;
        public static final int white_p70 = 0x7f0603ad;
        public static final int white_p8 = 0x7f0603ae;
        public static final int white_p80 = 0x7f0603af;
        /**
         * white_p90 holds 0x7f0603b0, whose lower half is 0x03b0 = 944. That is the largest value
         * in the class. Lower halves therefore span 10 to 944, which is 935 possible values, of
         * which the 540 fields use 540.
         */
        public static final int white_p90 = 0x7f0603b0;

        /**
         * The seven fields from here on break both the name order and the value order of the run
         * above. Each value fills a gap that the earlier fields left open. For example, black
         * holds 0x7f06006e, one below black_10's 0x7f06006f, and no earlier field uses 0x7f06006e.
         * Java does not care about field order, so references behave the same wherever a field is
         * declared.
         */
        public static final int black = 0x7f06006e;
        public static final int black_p30 = 0x7f06007b;
        /**
         * color_483CED holds 0x7f0600f1, which falls between color_435568 (0x7f0600ef) and
         * color_4D5BFD (0x7f0600f2) in the earlier run.
         */
        public static final int color_483CED = 0x7f0600f1;
        /**
         * color_E22A40 holds 0x7f060148, which fills the one-value gap between color_E1E0EF_p80
         * (0x7f060147) and color_E3A529 (0x7f060149).
         */
        public static final int color_E22A40 = 0x7f060148;
        public static final int color_afb9c3 = 0x7f060183;
        public static final int color_cccccc = 0x7f06018f;
        /**
         * white holds 0x7f060392, which lies between ucrop_scale_text_view_selector (0x7f06038a)
         * and white_10 (0x7f060396), a range that no earlier field uses.
         */
        public static final int white = 0x7f060392;

        /**
         * Making the constructor private, together with the final class, means no instance of this
         * class can be created from outside it. All access goes through the static fields.
         */
        private R$color() {}
}
