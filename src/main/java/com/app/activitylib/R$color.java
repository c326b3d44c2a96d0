/*
 * Holds the integer ids that name this module's color resources, one public static final int per
 * resource name, collected in a class that cannot be instantiated or subclassed. Other code passes
 * a field from here to Android resource lookups such as ContextCompat.getColor or
 * Resources.getColorStateList, which turn the id into a real color at run time. The class has no
 * state, logic or call order of its own. The ints are ids, not ARGB colors: handing one straight
 * to a paint or view setter that expects a color compiles, but draws whatever color that bit
 * pattern happens to encode.
 */
package com.app.activitylib;

/**
 * Each field is initialised with a constant expression, so it is a compile-time constant. Javac
 * copies the number into every class that reads it, and such a field can serve as a switch case
 * label. Editing a value here without recompiling the classes that use it leaves them holding the
 * old number.
 */
public final class R$color {
    /**
     * Values rise steadily down the list, and the order follows the text order of the names. This
     * field has the lowest value in the class, 2131099658, and white_p90 at the end has the
     * highest, 2131100592. Code should compare these ids only for equality; being smaller or
     * larger carries no meaning a caller can rely on.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099658;
    public static final int abc_background_cache_hint_selector_material_light = 2131099659;
    public static final int abc_btn_colored_borderless_text_material = 2131099660;
    public static final int abc_btn_colored_text_material = 2131099661;
    public static final int abc_color_highlight_material = 2131099662;
    public static final int abc_decor_view_status_guard = 2131099663;
    public static final int abc_decor_view_status_guard_light = 2131099664;
    public static final int abc_hint_foreground_material_dark = 2131099665;
    public static final int abc_hint_foreground_material_light = 2131099666;
    public static final int abc_primary_text_disable_only_material_dark = 2131099667;
    public static final int abc_primary_text_disable_only_material_light = 2131099668;
    public static final int abc_primary_text_material_dark = 2131099669;
    public static final int abc_primary_text_material_light = 2131099670;
    /**
     * The four abc_search_url_text entries are separate ids, 2131099671 through 2131099674.
     * Resolving the first one does not pull in the other three. Each must be looked up by its own
     * field.
     */
    public static final int abc_search_url_text = 2131099671;
    public static final int abc_search_url_text_normal = 2131099672;
    public static final int abc_search_url_text_pressed = 2131099673;
    public static final int abc_search_url_text_selected = 2131099674;
    public static final int abc_secondary_text_material_dark = 2131099675;
    public static final int abc_secondary_text_material_light = 2131099676;
    public static final int abc_tint_btn_checkable = 2131099677;
    public static final int abc_tint_default = 2131099678;
    public static final int abc_tint_edittext = 2131099679;
    public static final int abc_tint_seek_thumb = 2131099680;
    public static final int abc_tint_spinner = 2131099681;
    public static final int abc_tint_switch_track = 2131099682;
    public static final int accent_material_dark = 2131099683;
    public static final int accent_material_light = 2131099684;
    public static final int activity_bg = 2131099685;
    /**
     * The values are not contiguous across the whole class.
     * androidx_core_secondary_text_default_material_light is 2131099687 and the next field,
     * background_floating_material_dark, is 2131099696, a jump of 9. So adding 1 to an id does not
     * reliably give the next field.
     */
    public static final int androidx_core_ripple_material_light = 2131099686;
    public static final int androidx_core_secondary_text_default_material_light = 2131099687;
    public static final int background_floating_material_dark = 2131099696;
    public static final int background_floating_material_light = 2131099697;
    public static final int background_material_dark = 2131099698;
    public static final int background_material_light = 2131099699;
    /**
     * This run holds 30 fields whose values happen to be consecutive, 2131099703 for the first
     * through 2131099732 for the last. Code that picks one by adding an offset to the first id
     * depends on that unbroken run. It would silently land on a different field if a name were
     * inserted among them, whereas choosing from an explicit array of these fields does not depend
     * on the numbers.
     */
    public static final int bg_feed_item_random_bccad7 = 2131099703;
    public static final int bg_feed_item_random_beced2 = 2131099704;
    public static final int bg_feed_item_random_c0ccde = 2131099705;
    public static final int bg_feed_item_random_c2d3ee = 2131099706;
    public static final int bg_feed_item_random_c7daca = 2131099707;
    public static final int bg_feed_item_random_c9d1e0 = 2131099708;
    public static final int bg_feed_item_random_cee4e6 = 2131099709;
    public static final int bg_feed_item_random_cfece6 = 2131099710;
    public static final int bg_feed_item_random_cfedf5 = 2131099711;
    public static final int bg_feed_item_random_d1eece = 2131099712;
    public static final int bg_feed_item_random_d2dcc6 = 2131099713;
    public static final int bg_feed_item_random_d3e4e6 = 2131099714;
    public static final int bg_feed_item_random_d4cada = 2131099715;
    public static final int bg_feed_item_random_d4ccdc = 2131099716;
    public static final int bg_feed_item_random_d5bfba = 2131099717;
    public static final int bg_feed_item_random_d5d8f4 = 2131099718;
    public static final int bg_feed_item_random_d6c5c2 = 2131099719;
    public static final int bg_feed_item_random_d6e5c2 = 2131099720;
    public static final int bg_feed_item_random_ddd9f4 = 2131099721;
    public static final int bg_feed_item_random_dec6c2 = 2131099722;
    public static final int bg_feed_item_random_e1d7cf = 2131099723;
    public static final int bg_feed_item_random_e4d4ec = 2131099724;
    public static final int bg_feed_item_random_e5d8c3 = 2131099725;
    public static final int bg_feed_item_random_e9cec2 = 2131099726;
    public static final int bg_feed_item_random_eed6c6 = 2131099727;
    public static final int bg_feed_item_random_efd5c9 = 2131099728;
    public static final int bg_feed_item_random_efeaca = 2131099729;
    public static final int bg_feed_item_random_f3d2d2 = 2131099730;
    public static final int bg_feed_item_random_f4d9ea = 2131099731;
    public static final int bg_feed_item_random_f7d4da = 2131099732;
    public static final int bg_gray = 2131099733;
    /**
     * The bga_adapter entries and the bga_pp entries after them are plain ids. Nothing in this
     * class groups them or ties one to another by prefix; any link between them exists only in the
     * code that reads them.
     */
    public static final int bga_adapter_divider = 2131099734;
    public static final int bga_adapter_empty_view_msg_textColor = 2131099735;
    public static final int bga_adapter_item_pressed = 2131099736;
    public static final int bga_adapter_line = 2131099737;
    public static final int bga_pp_activity_bg = 2131099738;
    public static final int bga_pp_btn_confirm_disabled = 2131099739;
    public static final int bga_pp_btn_confirm_enabled = 2131099740;
    public static final int bga_pp_btn_confirm_pressed = 2131099741;
    public static final int bga_pp_colorPrimary = 2131099742;
    public static final int bga_pp_colorPrimaryDark = 2131099743;
    public static final int bga_pp_common_textColor = 2131099744;
    public static final int bga_pp_eighteen_maskColor = 2131099745;
    public static final int bga_pp_eighteen_maskTextColor = 2131099746;
    public static final int bga_pp_folder_count_textColor = 2131099747;
    public static final int bga_pp_folder_name_textColor = 2131099748;
    public static final int bga_pp_loading_progress_centerColor = 2131099749;
    public static final int bga_pp_loading_progress_endColor = 2131099750;
    public static final int bga_pp_loading_progress_startColor = 2131099751;
    public static final int bga_pp_navigationBarColor = 2131099752;
    public static final int bga_pp_photo_item_bg = 2131099753;
    public static final int bga_pp_photo_selected_mask = 2131099754;
    public static final int bga_pp_preview_bottom_bg = 2131099755;
    public static final int bga_pp_take_photo_textColor = 2131099756;
    /**
     * black, and the black_ fields that follow, are separate resources with their own ids. Picking
     * one of them never derives its color from black at run time; each id is resolved on its own.
     */
    public static final int black = 2131099758;
    public static final int black_10 = 2131099759;
    public static final int black_12 = 2131099760;
    public static final int black_20 = 2131099761;
    public static final int black_30 = 2131099762;
    public static final int black_40 = 2131099763;
    /**
     * The names sort as text, not as numbers, so black_5 (2131099764) comes right after black_40
     * (2131099763) and before black_50 (2131099765). When adding a field, place it by this text
     * order rather than by the number in its name.
     */
    public static final int black_5 = 2131099764;
    public static final int black_50 = 2131099765;
    public static final int black_60 = 2131099766;
    public static final int black_70 = 2131099767;
    public static final int black_80 = 2131099768;
    /**
     * The black_pNN names are a different set of fields from the black_NN names above, with their
     * own ids. For example, black_30 is 2131099762 and black_p30 is 2131099771. Swapping one form
     * of the name for the other in calling code therefore refers to a different resource.
     */
    public static final int black_p30 = 2131099771;
    public static final int black_p50 = 2131099772;
    public static final int black_p80 = 2131099773;
    public static final int black_p90 = 2131099774;
    public static final int bright_foreground_disabled_material_dark = 2131099790;
    public static final int bright_foreground_disabled_material_light = 2131099791;
    public static final int bright_foreground_inverse_material_dark = 2131099792;
    public static final int bright_foreground_inverse_material_light = 2131099793;
    public static final int bright_foreground_material_dark = 2131099794;
    public static final int bright_foreground_material_light = 2131099795;
    public static final int button_material_dark = 2131099797;
    public static final int button_material_light = 2131099798;
    public static final int cardview_dark_background = 2131099800;
    public static final int cardview_light_background = 2131099801;
    public static final int cardview_shadow_end_color = 2131099802;
    public static final int cardview_shadow_start_color = 2131099803;
    public static final int checkbox_themeable_attribute_color = 2131099804;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark use camel case, so a reference must match
     * that casing exactly. For example, colorPrimary is 2131099809 and is unrelated to the
     * lower-case bga_pp_colorPrimary field, 2131099742.
     */
    public static final int colorAccent = 2131099806;
    public static final int colorPrimary = 2131099809;
    public static final int colorPrimaryDark = 2131099810;
    /**
     * The color_ fields from here on are named by a tag after the prefix. The class itself never
     * ties a field's name to the color it resolves to. Only the resource lookup at run time
     * decides the actual color, so the name is not a substitute for resolving the id.
     */
    public static final int color_00 = 2131099813;
    public static final int color_00000000 = 2131099814;
    public static final int color_008E5B = 2131099815;
    public static final int color_00B272 = 2131099816;
    public static final int color_00B272_p20 = 2131099817;
    public static final int color_00CC75 = 2131099818;
    public static final int color_00b272 = 2131099819;
    public static final int color_00b272_p40 = 2131099820;
    public static final int color_0186ff = 2131099821;
    public static final int color_05DC9C = 2131099823;
    public static final int color_06301f1 = 2131099824;
    public static final int color_08A4A3 = 2131099825;
    public static final int color_0FD823 = 2131099826;
    public static final int color_0d000000 = 2131099827;
    public static final int color_0fffffff = 2131099828;
    /**
     * Java identifiers are case sensitive, so names that differ only in letter case are separate
     * constants with separate ids. color_131B23 is 2131099829 while color_131b23 just below is
     * 2131099830. Swapping one for the other still compiles but resolves a different resource.
     */
    public static final int color_131B23 = 2131099829;
    public static final int color_131b23 = 2131099830;
    public static final int color_138D5C = 2131099831;
    public static final int color_14ffffff = 2131099832;
    public static final int color_151b22 = 2131099833;
    public static final int color_1682FF = 2131099834;
    public static final int color_171623 = 2131099835;
    public static final int color_171A21 = 2131099836;
    public static final int color_181a20 = 2131099837;
    public static final int color_18E5B4 = 2131099838;
    /**
     * The same case rule splits color_1C2024 (2131099839) from color_1c2024 (2131099844), and
     * color_1EE5CB (2131099842) from color_1ee5cb (2131099845). Upper-case names sort before
     * lower-case ones here, which is why each pair sits apart in the list.
     */
    public static final int color_1C2024 = 2131099839;
    public static final int color_1E1C34 = 2131099840;
    public static final int color_1E1E1E = 2131099841;
    public static final int color_1EE5CB = 2131099842;
    public static final int color_1be5db = 2131099843;
    public static final int color_1c2024 = 2131099844;
    public static final int color_1ee5cb = 2131099845;
    public static final int color_212121 = 2131099846;
    public static final int color_222222 = 2131099848;
    public static final int color_232136 = 2131099849;
    public static final int color_232525 = 2131099850;
    public static final int color_24E4E6 = 2131099851;
    public static final int color_25d4d0 = 2131099852;
    public static final int color_263238 = 2131099853;
    public static final int color_263238_p30 = 2131099854;
    public static final int color_263238_p60 = 2131099855;
    public static final int color_282828 = 2131099856;
    public static final int color_2A2A2A = 2131099857;
    public static final int color_2C97A0 = 2131099858;
    public static final int color_2D095C = 2131099859;
    public static final int color_2a223c = 2131099860;
    public static final int color_2a2a2a = 2131099861;
    public static final int color_2b095c = 2131099862;
    public static final int color_2b2842 = 2131099863;
    public static final int color_3090ff = 2131099864;
    public static final int color_3163da = 2131099865;
    public static final int color_33000000 = 2131099866;
    public static final int color_33098e = 2131099867;
    public static final int color_333333 = 2131099868;
    public static final int color_33bdbdbd = 2131099869;
    public static final int color_34314f = 2131099871;
    public static final int color_353e48 = 2131099872;
    public static final int color_384054 = 2131099873;
    public static final int color_38569a = 2131099874;
    public static final int color_3876C8 = 2131099875;
    public static final int color_38BDC8 = 2131099876;
    public static final int color_38e4e1 = 2131099877;
    public static final int color_393163 = 2131099878;
    public static final int color_394155 = 2131099879;
    public static final int color_394155_p20 = 2131099880;
    public static final int color_394155_p60 = 2131099881;
    public static final int color_3FDCFF = 2131099883;
    public static final int color_3bf51eb2 = 2131099884;
    public static final int color_42d0fe = 2131099886;
    public static final int color_435568 = 2131099887;
    public static final int color_475566 = 2131099888;
    public static final int color_483CED = 2131099889;
    public static final int color_4D5BFD = 2131099890;
    public static final int color_4bd4ff = 2131099891;
    public static final int color_4dbdbdbd = 2131099892;
    public static final int color_4dffffff = 2131099893;
    public static final int color_4fffffff = 2131099894;
    public static final int color_575A64 = 2131099895;
    public static final int color_595FFF = 2131099896;
    public static final int color_595FFF_p20 = 2131099897;
    public static final int color_5AA6FF = 2131099898;
    public static final int color_5a5e65 = 2131099899;
    /**
     * color_6301F1 (2131099901) and color_6301f1 (2131099902) are another pair differing only in
     * case. color_06301f1 further up, at 2131099824, is yet another distinct field, so all three
     * names must be written exactly.
     */
    public static final int color_6301F1 = 2131099901;
    public static final int color_6301f1 = 2131099902;
    public static final int color_654dff = 2131099903;
    public static final int color_66000000 = 2131099904;
    public static final int color_6600B272 = 2131099905;
    public static final int color_66595FFF = 2131099906;
    public static final int color_666666 = 2131099907;
    public static final int color_66ffffff = 2131099908;
    public static final int color_69758B = 2131099909;
    public static final int color_6d28ff = 2131099911;
    public static final int color_6d28ff_p15 = 2131099912;
    public static final int color_6f43fe = 2131099913;
    public static final int color_71817F = 2131099914;
    public static final int color_72E5FF = 2131099915;
    public static final int color_767690_p12 = 2131099916;
    public static final int color_777777 = 2131099917;
    public static final int color_78A0FF = 2131099918;
    public static final int color_797979 = 2131099919;
    public static final int color_7C06E6 = 2131099920;
    public static final int color_7C40FF = 2131099921;
    public static final int color_7D41FF = 2131099922;
    public static final int color_7F899C = 2131099923;
    /**
     * color_7c40ff (2131099924) and color_7C40FF (2131099921) are separate ids, as are
     * color_7d40ff (2131099925) and color_7D41FF (2131099922). Near-identical names here do not
     * share a value.
     */
    public static final int color_7c40ff = 2131099924;
    public static final int color_7d40ff = 2131099925;
    public static final int color_7d40ff_p50 = 2131099926;
    public static final int color_80000000 = 2131099927;
    public static final int color_80121212 = 2131099928;
    public static final int color_807c40ff = 2131099929;
    public static final int color_80bdbdbd = 2131099930;
    public static final int color_8135E1 = 2131099931;
    public static final int color_8247FF = 2131099932;
    public static final int color_828C9D = 2131099933;
    public static final int color_828c9d = 2131099934;
    public static final int color_848071 = 2131099935;
    public static final int color_848C9B = 2131099936;
    public static final int color_848c9b = 2131099937;
    public static final int color_854CE1 = 2131099938;
    public static final int color_85baff = 2131099939;
    public static final int color_888888 = 2131099940;
    public static final int color_888D99 = 2131099941;
    public static final int color_898D99 = 2131099942;
    public static final int color_8D4EE0 = 2131099943;
    public static final int color_8D8DB1 = 2131099944;
    public static final int color_8E3B00 = 2131099945;
    public static final int color_919191 = 2131099946;
    public static final int color_91eaff = 2131099947;
    public static final int color_956A00 = 2131099948;
    public static final int color_95949C = 2131099949;
    public static final int color_95949C_p20 = 2131099950;
    public static final int color_96b3b3b3 = 2131099951;
    public static final int color_979797 = 2131099952;
    public static final int color_999999 = 2131099953;
    public static final int color_999999_p50 = 2131099954;
    public static final int color_9D49F4 = 2131099955;
    public static final int color_9eaabe = 2131099956;
    public static final int color_A5A9B7 = 2131099957;
    public static final int color_ADB2C6 = 2131099959;
    public static final int color_AFB9C3 = 2131099960;
    public static final int color_B67C65 = 2131099962;
    public static final int color_BCC4C4 = 2131099963;
    public static final int color_C34F3E = 2131099964;
    public static final int color_C69D7F = 2131099965;
    public static final int color_C9C9C9 = 2131099966;
    public static final int color_D19330 = 2131099967;
    public static final int color_D35AFF = 2131099968;
    public static final int color_D6CEC0 = 2131099970;
    public static final int color_D8D8D8 = 2131099971;
    public static final int color_E1E0EF = 2131099973;
    public static final int color_E1E0EF_p10 = 2131099974;
    public static final int color_E1E0EF_p80 = 2131099975;
    public static final int color_E22A40 = 2131099976;
    public static final int color_E3A529 = 2131099977;
    public static final int color_E49D2E = 2131099978;
    public static final int color_EBEBEB = 2131099979;
    public static final int color_EF6A4C = 2131099981;
    public static final int color_F23984 = 2131099982;
    public static final int color_F3AD6C = 2131099984;
    public static final int color_F3B479 = 2131099985;
    public static final int color_F4F4F4 = 2131099986;
    public static final int color_F4F6FA = 2131099987;
    public static final int color_F51EB2 = 2131099988;
    public static final int color_F53D05 = 2131099989;
    public static final int color_F59F21 = 2131099990;
    public static final int color_F6FAFA = 2131099991;
    public static final int color_FB8920 = 2131099993;
    public static final int color_FD49BE = 2131099994;
    public static final int color_FE6063 = 2131099995;
    public static final int color_FEBB0B = 2131099997;
    public static final int color_FF1EAE = 2131099998;
    /**
     * This name ends in a capital _P50 while most names in the class use a lower-case _p. A
     * reference spelled color_FF1EAE_p50 does not exist and will not compile.
     */
    public static final int color_FF1EAE_P50 = 2131099999;
    public static final int color_FF2CC4 = 2131100000;
    public static final int color_FF3280 = 2131100001;
    public static final int color_FF3D7F = 2131100002;
    public static final int color_FF477A = 2131100003;
    public static final int color_FF4CBA = 2131100004;
    public static final int color_FF609C = 2131100005;
    public static final int color_FF6DCA = 2131100006;
    public static final int color_FF7314 = 2131100007;
    public static final int color_FF7600 = 2131100008;
    /**
     * Suffixes such as _50 and _80 on these fields are part of the name only. color_FF7830_50 and
     * color_FF7830_80 are distinct ids, 2131100009 and 2131100010, and neither is computed from
     * the other.
     */
    public static final int color_FF7830_50 = 2131100009;
    public static final int color_FF7830_80 = 2131100010;
    public static final int color_FF78A3 = 2131100011;
    public static final int color_FF8000 = 2131100012;
    public static final int color_FF972A_50 = 2131100013;
    public static final int color_FF97AB = 2131100014;
    public static final int color_FF9828 = 2131100015;
    public static final int color_FF9900 = 2131100016;
    public static final int color_FFA4B6 = 2131100017;
    public static final int color_FFAA20 = 2131100018;
    public static final int color_FFAB47 = 2131100019;
    public static final int color_FFB608 = 2131100020;
    public static final int color_FFC11C = 2131100021;
    public static final int color_FFC879_p30 = 2131100022;
    public static final int color_FFD500 = 2131100023;
    public static final int color_FFE649 = 2131100024;
    public static final int color_FFEBC7 = 2131100025;
    public static final int color_FFECD9 = 2131100026;
    public static final int color_FFF0BD = 2131100027;
    public static final int color_FFF5E3 = 2131100028;
    public static final int color_FFF6E7 = 2131100029;
    public static final int color_FFF8FE = 2131100030;
    public static final int color_FFFFFF = 2131100031;
    public static final int color_a09b8b = 2131100032;
    public static final int color_a100da = 2131100033;
    public static final int color_a168ff = 2131100034;
    public static final int color_afb9c3 = 2131100035;
    public static final int color_b2b2b2 = 2131100036;
    public static final int color_ba6f8e = 2131100037;
    public static final int color_bcbec4 = 2131100038;
    public static final int color_bdbcc6 = 2131100039;
    public static final int color_bdbdbd = 2131100040;
    public static final int color_black_p10 = 2131100041;
    public static final int color_black_p40 = 2131100042;
    public static final int color_c34f3e = 2131100045;
    public static final int color_c614c6 = 2131100046;
    public static final int color_cccccc = 2131100047;
    public static final int color_cecee1 = 2131100048;
    public static final int color_d2d2d2 = 2131100049;
    public static final int color_d4d4e8 = 2131100050;
    public static final int color_d868ff = 2131100051;
    public static final int color_dadada = 2131100052;
    public static final int color_de57ff = 2131100053;
    public static final int color_e2e2e2 = 2131100054;
    public static final int color_e4bda7 = 2131100055;
    public static final int color_e5e5e5 = 2131100056;
    public static final int color_eb00ff = 2131100057;
    public static final int color_ed2567 = 2131100058;
    public static final int color_efefef = 2131100060;
    public static final int color_f0ccb7 = 2131100061;
    public static final int color_f0f0f0 = 2131100062;
    public static final int color_f1f4f8 = 2131100063;
    public static final int color_f4f4f4 = 2131100064;
    public static final int color_f51eb2 = 2131100065;
    public static final int color_f5d769 = 2131100066;
    public static final int color_f5f3f7 = 2131100067;
    public static final int color_f5f6f8 = 2131100068;
    public static final int color_f6f6f6 = 2131100069;
    public static final int color_f6f6fa = 2131100070;
    public static final int color_fake = 2131100071;
    public static final int color_fb7600 = 2131100072;
    public static final int color_fbfbfb = 2131100073;
    public static final int color_fcd170 = 2131100074;
    public static final int color_fdf8ef = 2131100075;
    public static final int color_ff0000 = 2131100076;
    /**
     * Names here that differ only by a leading ff tag, for example color_ff00b272 (2131100077),
     * are still separate constants from color_00b272 (2131099819) and color_00B272 (2131099816).
     * Each resolves through its own resource entry.
     */
    public static final int color_ff00b272 = 2131100077;
    public static final int color_ff00cc75 = 2131100078;
    public static final int color_ff255F8C = 2131100079;
    public static final int color_ff326f = 2131100081;
    public static final int color_ff379f = 2131100082;
    public static final int color_ff3a85 = 2131100083;
    public static final int color_ff3e7c = 2131100084;
    public static final int color_ff4189 = 2131100085;
    public static final int color_ff478d = 2131100088;
    public static final int color_ff5467 = 2131100090;
    public static final int color_ff5e5f = 2131100091;
    public static final int color_ff6570 = 2131100092;
    public static final int color_ff6666 = 2131100093;
    public static final int color_ff746B1FC = 2131100094;
    public static final int color_ff7a89a6 = 2131100095;
    public static final int color_ff8cbb = 2131100096;
    public static final int color_ff969696 = 2131100097;
    public static final int color_ff97ab = 2131100098;
    public static final int color_ff9c27 = 2131100099;
    public static final int color_ffBCBCBC = 2131100100;
    public static final int color_ffbb0b = 2131100103;
    public static final int color_ffbd1f = 2131100104;
    public static final int color_ffbd2d = 2131100105;
    public static final int color_ffbf3a = 2131100106;
    public static final int color_ffc2c2c2 = 2131100107;
    public static final int color_ffcb4d = 2131100108;
    public static final int color_ffcd55 = 2131100109;
    public static final int color_ffd2e3 = 2131100110;
    public static final int color_ffd44f = 2131100111;
    public static final int color_ffd570 = 2131100112;
    public static final int color_ffd8d8d8 = 2131100113;
    public static final int color_ffeeeeee = 2131100114;
    public static final int color_ffef6a4c = 2131100115;
    public static final int color_fff2f2f2 = 2131100116;
    public static final int color_fff4f5f6 = 2131100117;
    public static final int color_fff6f6f6 = 2131100118;
    public static final int color_fff8e2 = 2131100119;
    public static final int color_ffffd41a = 2131100120;
    public static final int color_ffffff_p50 = 2131100121;
    public static final int color_follow_bg = 2131100122;
    public static final int color_icon_2019 = 2131100124;
    /**
     * These nine color_language fields have consecutive values, 2131100125 through 2131100133, in
     * the text order of their suffixes. A lookup keyed by those suffixes would still need its own
     * map from suffix to field, because the class provides no way to find a field by its name.
     */
    public static final int color_language_bn = 2131100125;
    public static final int color_language_gu = 2131100126;
    public static final int color_language_hi = 2131100127;
    public static final int color_language_kn = 2131100128;
    public static final int color_language_ml = 2131100129;
    public static final int color_language_mr = 2131100130;
    public static final int color_language_pa = 2131100131;
    public static final int color_language_ta = 2131100132;
    public static final int color_language_te = 2131100133;
    public static final int color_title_bg = 2131100136;
    public static final int color_title_text = 2131100137;
    /**
     * The common_google_signin_btn entries split into dark and light sets of five each, plus one
     * tint entry. Each is its own id, for example common_google_signin_btn_text_dark at 2131100140
     * and common_google_signin_btn_text_light at 2131100145, so switching a theme means switching
     * which field is passed.
     */
    public static final int common_google_signin_btn_text_dark = 2131100140;
    public static final int common_google_signin_btn_text_dark_default = 2131100141;
    public static final int common_google_signin_btn_text_dark_disabled = 2131100142;
    public static final int common_google_signin_btn_text_dark_focused = 2131100143;
    public static final int common_google_signin_btn_text_dark_pressed = 2131100144;
    public static final int common_google_signin_btn_text_light = 2131100145;
    public static final int common_google_signin_btn_text_light_default = 2131100146;
    public static final int common_google_signin_btn_text_light_disabled = 2131100147;
    public static final int common_google_signin_btn_text_light_focused = 2131100148;
    public static final int common_google_signin_btn_text_light_pressed = 2131100149;
    public static final int common_google_signin_btn_tint = 2131100150;
    public static final int default_circle_indicator_fill_color = 2131100156;
    public static final int default_circle_indicator_page_color = 2131100157;
    public static final int default_circle_indicator_stroke_color = 2131100158;
    public static final int default_divider_color = 2131100159;
    public static final int default_shadow_color = 2131100160;
    public static final int default_shadowback_color = 2131100161;
    public static final int default_status_color = 2131100162;
    public static final int default_textColor = 2131100163;
    public static final int design_bottom_navigation_shadow_color = 2131100164;
    public static final int design_box_stroke_color = 2131100165;
    /**
     * The design_dark_default_color_ run and the design_default_color_ run that follows both have
     * 13 entries with matching name endings. The class does not enforce that pairing: a field
     * added to one run without its partner still compiles, and only the code that picks between
     * them would notice.
     */
    public static final int design_dark_default_color_background = 2131100166;
    public static final int design_dark_default_color_error = 2131100167;
    public static final int design_dark_default_color_on_background = 2131100168;
    public static final int design_dark_default_color_on_error = 2131100169;
    public static final int design_dark_default_color_on_primary = 2131100170;
    public static final int design_dark_default_color_on_secondary = 2131100171;
    public static final int design_dark_default_color_on_surface = 2131100172;
    public static final int design_dark_default_color_primary = 2131100173;
    public static final int design_dark_default_color_primary_dark = 2131100174;
    public static final int design_dark_default_color_primary_variant = 2131100175;
    public static final int design_dark_default_color_secondary = 2131100176;
    public static final int design_dark_default_color_secondary_variant = 2131100177;
    public static final int design_dark_default_color_surface = 2131100178;
    public static final int design_default_color_background = 2131100179;
    public static final int design_default_color_error = 2131100180;
    public static final int design_default_color_on_background = 2131100181;
    public static final int design_default_color_on_error = 2131100182;
    public static final int design_default_color_on_primary = 2131100183;
    public static final int design_default_color_on_secondary = 2131100184;
    public static final int design_default_color_on_surface = 2131100185;
    public static final int design_default_color_primary = 2131100186;
    public static final int design_default_color_primary_dark = 2131100187;
    public static final int design_default_color_primary_variant = 2131100188;
    public static final int design_default_color_secondary = 2131100189;
    public static final int design_default_color_secondary_variant = 2131100190;
    public static final int design_default_color_surface = 2131100191;
    public static final int design_error = 2131100192;
    public static final int design_fab_shadow_end_color = 2131100193;
    public static final int design_fab_shadow_mid_color = 2131100194;
    public static final int design_fab_shadow_start_color = 2131100195;
    public static final int design_fab_stroke_end_inner_color = 2131100196;
    public static final int design_fab_stroke_end_outer_color = 2131100197;
    public static final int design_fab_stroke_top_inner_color = 2131100198;
    public static final int design_fab_stroke_top_outer_color = 2131100199;
    public static final int design_icon_tint = 2131100200;
    public static final int design_snackbar_background_color = 2131100201;
    public static final int dim_foreground_disabled_material_dark = 2131100203;
    public static final int dim_foreground_disabled_material_light = 2131100204;
    public static final int dim_foreground_material_dark = 2131100205;
    public static final int dim_foreground_material_light = 2131100206;
    public static final int error_color_material_dark = 2131100208;
    public static final int error_color_material_light = 2131100209;
    public static final int foreground_material_dark = 2131100213;
    public static final int foreground_material_light = 2131100214;
    public static final int green = 2131100237;
    public static final int highlighted_text_material_dark = 2131100240;
    public static final int highlighted_text_material_light = 2131100241;
    public static final int main_bg = 2131100268;
    /**
     * The numbers ending these material_ names are part of the names only. material_grey_50 sorts
     * after material_grey_300 as text, and its id, 2131100278, is not derived from the 50.
     */
    public static final int material_blue_grey_800 = 2131100271;
    public static final int material_blue_grey_900 = 2131100272;
    public static final int material_blue_grey_950 = 2131100273;
    public static final int material_deep_teal_200 = 2131100274;
    public static final int material_deep_teal_500 = 2131100275;
    public static final int material_grey_100 = 2131100276;
    public static final int material_grey_300 = 2131100277;
    public static final int material_grey_50 = 2131100278;
    public static final int material_grey_600 = 2131100279;
    public static final int material_grey_800 = 2131100280;
    public static final int material_grey_850 = 2131100281;
    public static final int material_grey_900 = 2131100282;
    public static final int material_on_background_disabled = 2131100283;
    public static final int material_on_background_emphasis_high_type = 2131100284;
    public static final int material_on_background_emphasis_medium = 2131100285;
    public static final int material_on_primary_disabled = 2131100286;
    public static final int material_on_primary_emphasis_high_type = 2131100287;
    public static final int material_on_primary_emphasis_medium = 2131100288;
    public static final int material_on_surface_disabled = 2131100289;
    public static final int material_on_surface_emphasis_high_type = 2131100290;
    public static final int material_on_surface_emphasis_medium = 2131100291;
    public static final int material_on_surface_stroke = 2131100292;
    public static final int material_slider_active_tick_marks_color = 2131100293;
    public static final int material_slider_active_track_color = 2131100294;
    public static final int material_slider_halo_color = 2131100295;
    public static final int material_slider_inactive_tick_marks_color = 2131100296;
    public static final int material_slider_inactive_track_color = 2131100297;
    public static final int material_slider_thumb_color = 2131100298;
    /**
     * The mtrl_ fields run from 2131100307 to 2131100357 with no gaps. They are still independent
     * ids, and code should name the field it wants rather than step through this range.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100307;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100308;
    public static final int mtrl_bottom_nav_item_tint = 2131100309;
    public static final int mtrl_bottom_nav_ripple_color = 2131100310;
    public static final int mtrl_btn_bg_color_selector = 2131100311;
    public static final int mtrl_btn_ripple_color = 2131100312;
    public static final int mtrl_btn_stroke_color_selector = 2131100313;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100314;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100315;
    public static final int mtrl_btn_text_color_disabled = 2131100316;
    public static final int mtrl_btn_text_color_selector = 2131100317;
    public static final int mtrl_btn_transparent_bg_color = 2131100318;
    public static final int mtrl_calendar_item_stroke_color = 2131100319;
    public static final int mtrl_calendar_selected_range = 2131100320;
    public static final int mtrl_card_view_foreground = 2131100321;
    public static final int mtrl_card_view_ripple = 2131100322;
    public static final int mtrl_chip_background_color = 2131100323;
    public static final int mtrl_chip_close_icon_tint = 2131100324;
    public static final int mtrl_chip_ripple_color = 2131100325;
    public static final int mtrl_chip_surface_color = 2131100326;
    public static final int mtrl_chip_text_color = 2131100327;
    public static final int mtrl_choice_chip_background_color = 2131100328;
    public static final int mtrl_choice_chip_ripple_color = 2131100329;
    public static final int mtrl_choice_chip_text_color = 2131100330;
    public static final int mtrl_error = 2131100331;
    public static final int mtrl_fab_bg_color_selector = 2131100332;
    public static final int mtrl_fab_icon_text_color_selector = 2131100333;
    public static final int mtrl_fab_ripple_color = 2131100334;
    public static final int mtrl_filled_background_color = 2131100335;
    public static final int mtrl_filled_icon_tint = 2131100336;
    public static final int mtrl_filled_stroke_color = 2131100337;
    public static final int mtrl_indicator_text_color = 2131100338;
    public static final int mtrl_navigation_item_background_color = 2131100339;
    public static final int mtrl_navigation_item_icon_tint = 2131100340;
    public static final int mtrl_navigation_item_text_color = 2131100341;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100342;
    public static final int mtrl_outlined_icon_tint = 2131100343;
    public static final int mtrl_outlined_stroke_color = 2131100344;
    public static final int mtrl_popupmenu_overlay_color = 2131100345;
    public static final int mtrl_scrim_color = 2131100346;
    public static final int mtrl_tabs_colored_ripple_color = 2131100347;
    public static final int mtrl_tabs_icon_color_selector = 2131100348;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100349;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100350;
    public static final int mtrl_tabs_ripple_color = 2131100351;
    public static final int mtrl_text_btn_text_color_selector = 2131100352;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100353;
    public static final int mtrl_textinput_disabled_color = 2131100354;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100355;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100356;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100357;
    public static final int notification_action_color_filter = 2131100360;
    public static final int notification_icon_bg_color = 2131100361;
    public static final int notification_material_background_media_default_color = 2131100362;
    /**
     * From here the gaps between neighbouring values grow. For example,
     * notification_material_background_media_default_color is 2131100362 and
     * preference_fallback_accent_color is 2131100404. This again shows that ids cannot be reached
     * from one another by arithmetic.
     */
    public static final int preference_fallback_accent_color = 2131100404;
    public static final int primary_dark_material_dark = 2131100406;
    public static final int primary_dark_material_light = 2131100407;
    public static final int primary_material_dark = 2131100408;
    public static final int primary_material_light = 2131100409;
    public static final int primary_text_default_material_dark = 2131100410;
    public static final int primary_text_default_material_light = 2131100411;
    public static final int primary_text_disabled_material_dark = 2131100412;
    public static final int primary_text_disabled_material_light = 2131100413;
    public static final int radiobutton_themeable_attribute_color = 2131100419;
    public static final int rippelColor = 2131100472;
    public static final int ripple_material_dark = 2131100473;
    public static final int ripple_material_light = 2131100474;
    public static final int secondary_text_default_material_dark = 2131100475;
    public static final int secondary_text_default_material_light = 2131100476;
    public static final int secondary_text_disabled_material_dark = 2131100477;
    public static final int secondary_text_disabled_material_light = 2131100478;
    public static final int switch_thumb_disabled_material_dark = 2131100490;
    public static final int switch_thumb_disabled_material_light = 2131100491;
    public static final int switch_thumb_material_dark = 2131100492;
    public static final int switch_thumb_material_light = 2131100493;
    public static final int switch_thumb_normal_material_dark = 2131100494;
    public static final int switch_thumb_normal_material_light = 2131100495;
    public static final int test_mtrl_calendar_day = 2131100500;
    public static final int test_mtrl_calendar_day_selected = 2131100501;
    public static final int tooltip_background_dark = 2131100513;
    public static final int tooltip_background_light = 2131100514;
    public static final int transparent = 2131100515;
    /**
     * The ucrop_color_ entries are consecutive from 2131100530 to 2131100553, followed by
     * ucrop_scale_text_view_selector at 2131100554. Like every field here, each is resolved on its
     * own by the resource lookup.
     */
    public static final int ucrop_color_active_aspect_ratio = 2131100530;
    public static final int ucrop_color_active_controls_color = 2131100531;
    public static final int ucrop_color_black = 2131100532;
    public static final int ucrop_color_blaze_orange = 2131100533;
    public static final int ucrop_color_crop_background = 2131100534;
    public static final int ucrop_color_default_crop_frame = 2131100535;
    public static final int ucrop_color_default_crop_grid = 2131100536;
    public static final int ucrop_color_default_dimmed = 2131100537;
    public static final int ucrop_color_default_logo = 2131100538;
    public static final int ucrop_color_ebony_clay = 2131100539;
    public static final int ucrop_color_heather = 2131100540;
    public static final int ucrop_color_inactive_aspect_ratio = 2131100541;
    public static final int ucrop_color_inactive_controls_color = 2131100542;
    public static final int ucrop_color_progress_wheel_line = 2131100543;
    public static final int ucrop_color_statusbar = 2131100544;
    public static final int ucrop_color_toolbar = 2131100545;
    public static final int ucrop_color_toolbar_widget = 2131100546;
    public static final int ucrop_color_white = 2131100547;
    public static final int ucrop_color_widget = 2131100548;
    public static final int ucrop_color_widget_active = 2131100549;
    public static final int ucrop_color_widget_background = 2131100550;
    public static final int ucrop_color_widget_rotate_angle = 2131100551;
    public static final int ucrop_color_widget_rotate_mid_line = 2131100552;
    public static final int ucrop_color_widget_text = 2131100553;
    public static final int ucrop_scale_text_view_selector = 2131100554;
    /**
     * The suffixes on white are text, so white_5 (2131100571) sorts after white_40 (2131100570). A
     * new white_ field goes by text order, not by the number in its name.
     */
    public static final int white = 2131100562;
    public static final int white_10 = 2131100566;
    public static final int white_20 = 2131100567;
    public static final int white_30 = 2131100568;
    public static final int white_32 = 2131100569;
    public static final int white_40 = 2131100570;
    public static final int white_5 = 2131100571;
    public static final int white_50 = 2131100572;
    public static final int white_60 = 2131100573;
    public static final int white_75 = 2131100574;
    public static final int white_80 = 2131100575;
    public static final int white_83 = 2131100576;
    /**
     * The white_pNN fields are separate from the white_NN fields above. For example, white_10 is
     * 2131100566 and white_p10 is 2131100579. Text order also puts white_p5 (2131100585) between
     * white_p40 and white_p50, and white_p8 (2131100590) between white_p70 and white_p80.
     */
    public static final int white_p10 = 2131100579;
    public static final int white_p12 = 2131100580;
    public static final int white_p15 = 2131100581;
    public static final int white_p20 = 2131100582;
    public static final int white_p30 = 2131100583;
    public static final int white_p40 = 2131100584;
    public static final int white_p5 = 2131100585;
    public static final int white_p50 = 2131100586;
    public static final int white_p6 = 2131100587;
    public static final int white_p60 = 2131100588;
    public static final int white_p70 = 2131100589;
    public static final int white_p8 = 2131100590;
    public static final int white_p80 = 2131100591;
    /**
     * This is the last and largest value in the class, 2131100592. No field in this list is read
     * or combined by code within the class.
     */
    public static final int white_p90 = 2131100592;

    /**
     * The private constructor blocks instantiation from outside the class, since every member is
     * static and an instance would hold nothing. Together with the final modifier, it means the
     * constants can only be read as R$color.name.
     */
    private R$color() {
    }
}
