/*
 * Holds named int identifiers, one public static final field per entry, grouped by name prefix
 * with the prefixes in alphabetical order and the values rising in the same order. Most fields are
 * constant variables initialized where they are declared, so the compiler copies their numbers
 * into any class that reads them. The rest are blank finals that the static initializer at the
 * bottom assigns once, during class initialization, so readers fetch those values at run time. The
 * class stores nothing else, and no instance of it can be created. The only code that ever runs is
 * that initializer.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed, so every identifier is reached as a static member
 * of this one class. Apart from the private constructor and the static initializer it has no code,
 * and apart from these fields it has no state.
 */
public final class R$dimen {
    /**
     * From here down to abc_select_dialog_padding_start_material the values rise by exactly one
     * per line, from 2131165191 to 2131165249. Each is a compile-time constant, so a class that
     * reads one keeps its own copy of the number and must be recompiled to see a changed value.
     */
    public static final int abc_action_bar_content_inset_material = 2131165191;
    public static final int abc_action_bar_content_inset_with_nav = 2131165192;
    public static final int abc_action_bar_default_height_material = 2131165193;
    public static final int abc_action_bar_default_padding_end_material = 2131165194;
    public static final int abc_action_bar_default_padding_start_material = 2131165195;
    public static final int abc_action_bar_elevation_material = 2131165196;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165198;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165199;
    public static final int abc_action_bar_stacked_max_height = 2131165200;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165201;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165203;
    public static final int abc_action_button_min_height_material = 2131165204;
    public static final int abc_action_button_min_width_material = 2131165205;
    public static final int abc_action_button_min_width_overflow_material = 2131165206;
    public static final int abc_alert_dialog_button_bar_height = 2131165207;
    public static final int abc_alert_dialog_button_dimen = 2131165208;
    public static final int abc_button_inset_horizontal_material = 2131165209;
    public static final int abc_button_inset_vertical_material = 2131165210;
    public static final int abc_button_padding_horizontal_material = 2131165211;
    public static final int abc_button_padding_vertical_material = 2131165212;
    public static final int abc_cascading_menus_min_smallest_width = 2131165213;
    public static final int abc_config_prefDialogWidth = 2131165214;
    public static final int abc_control_corner_material = 2131165215;
    public static final int abc_control_inset_material = 2131165216;
    public static final int abc_control_padding_material = 2131165217;
    public static final int abc_dialog_corner_radius_material = 2131165218;
    public static final int abc_dialog_fixed_height_major = 2131165219;
    public static final int abc_dialog_fixed_height_minor = 2131165220;
    public static final int abc_dialog_fixed_width_major = 2131165221;
    public static final int abc_dialog_fixed_width_minor = 2131165222;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165223;
    public static final int abc_dialog_list_padding_top_no_title = 2131165224;
    public static final int abc_dialog_min_width_major = 2131165225;
    public static final int abc_dialog_min_width_minor = 2131165226;
    public static final int abc_dialog_padding_material = 2131165227;
    public static final int abc_dialog_padding_top_material = 2131165228;
    public static final int abc_dialog_title_divider_material = 2131165229;
    public static final int abc_disabled_alpha_material_dark = 2131165230;
    public static final int abc_disabled_alpha_material_light = 2131165231;
    public static final int abc_dropdownitem_icon_width = 2131165232;
    public static final int abc_dropdownitem_text_padding_left = 2131165233;
    public static final int abc_dropdownitem_text_padding_right = 2131165234;
    public static final int abc_edit_text_inset_bottom_material = 2131165235;
    public static final int abc_edit_text_inset_horizontal_material = 2131165236;
    public static final int abc_edit_text_inset_top_material = 2131165237;
    public static final int abc_floating_window_z = 2131165238;
    public static final int abc_list_item_height_large_material = 2131165239;
    public static final int abc_list_item_height_material = 2131165240;
    public static final int abc_list_item_height_small_material = 2131165241;
    public static final int abc_list_item_padding_horizontal_material = 2131165242;
    public static final int abc_panel_menu_list_width = 2131165243;
    public static final int abc_progress_bar_height_material = 2131165244;
    public static final int abc_search_view_preferred_height = 2131165245;
    public static final int abc_search_view_preferred_width = 2131165246;
    public static final int abc_seekbar_track_background_height_material = 2131165247;
    public static final int abc_seekbar_track_progress_height_material = 2131165248;
    public static final int abc_select_dialog_padding_start_material = 2131165249;
    /**
     * The sequence jumps here. 2131165249 on the line above is followed by 2131165253, so no field
     * in this class holds 2131165250 to 2131165252. Code must not derive one identifier from
     * another by adding an offset, because these gaps make such arithmetic land on values that
     * belong to no field here.
     */
    public static final int abc_switch_padding = 2131165253;
    public static final int abc_text_size_body_1_material = 2131165254;
    public static final int abc_text_size_body_2_material = 2131165255;
    public static final int abc_text_size_button_material = 2131165256;
    public static final int abc_text_size_caption_material = 2131165257;
    public static final int abc_text_size_display_1_material = 2131165258;
    public static final int abc_text_size_display_2_material = 2131165259;
    public static final int abc_text_size_display_3_material = 2131165260;
    public static final int abc_text_size_display_4_material = 2131165261;
    public static final int abc_text_size_headline_material = 2131165262;
    public static final int abc_text_size_large_material = 2131165263;
    public static final int abc_text_size_medium_material = 2131165264;
    public static final int abc_text_size_menu_header_material = 2131165265;
    public static final int abc_text_size_menu_material = 2131165266;
    public static final int abc_text_size_small_material = 2131165267;
    public static final int abc_text_size_subhead_material = 2131165268;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165269;
    public static final int abc_text_size_title_material = 2131165270;
    public static final int abc_text_size_title_material_toolbar = 2131165271;
    /**
     * The next line's value is 2131165275, so this 2131165272 is followed by a gap of two. Order
     * across groups follows the alphabetical order of the name prefixes, with values still rising.
     */
    public static final int action_bar_size = 2131165272;
    public static final int appcompat_dialog_background_inset = 2131165275;
    /**
     * The three cardview fields take the consecutive values 2131165294 to 2131165296. That follows
     * a jump of 19 from appcompat_dialog_background_inset at 2131165275.
     */
    public static final int cardview_compat_inset_shadow = 2131165294;
    public static final int cardview_default_elevation = 2131165295;
    public static final int cardview_default_radius = 2131165296;
    /**
     * The seven compat_ fields run consecutively from 2131165300 to 2131165306. Like every field
     * initialized on its own line, each can be used as a switch case label.
     */
    public static final int compat_button_inset_horizontal_material = 2131165300;
    public static final int compat_button_inset_vertical_material = 2131165301;
    public static final int compat_button_padding_horizontal_material = 2131165302;
    public static final int compat_button_padding_vertical_material = 2131165303;
    public static final int compat_control_corner_material = 2131165304;
    public static final int compat_notification_large_icon_max_height = 2131165305;
    public static final int compat_notification_large_icon_max_width = 2131165306;
    /**
     * This is the last inline constant before the first blank final. design_appbar_elevation,
     * declared next, gets 2131165314 only in the static initializer, so the numbering continues
     * there and not on the following line.
     */
    public static final int default_dimension = 2131165313;
    /**
     * Declared without a value, this field is not a constant variable. It cannot be a switch case
     * label or an annotation element value, and it is read at run time instead of being copied
     * into callers. Reading it also triggers initialization of this class. The static initializer
     * must assign it exactly once: leaving out that assignment, or adding a second one, will not
     * compile.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_item_min_width;
    /**
     * This inline 2131165317 sits between the blank finals
     * design_bottom_navigation_active_item_min_width (2131165316) and
     * design_bottom_navigation_height (2131165319). The two kinds of field therefore share one
     * interleaved sequence of numbers, and adding a field of either kind means checking both the
     * declarations and the static block for its value.
     */
    public static final int design_bottom_navigation_active_text_size = 2131165317;
    public static final int design_bottom_navigation_elevation = 2131165318;
    public static final int design_bottom_navigation_height;
    public static final int design_bottom_navigation_icon_size;
    public static final int design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin;
    /**
     * The values 2131165324 to 2131165327, from here through design_bottom_sheet_modal_elevation,
     * are inline. design_bottom_navigation_margin just above takes 2131165323 from the static
     * block, so the two parts of the sequence meet at this line.
     */
    public static final int design_bottom_navigation_shadow_height = 2131165324;
    public static final int design_bottom_navigation_text_size = 2131165325;
    public static final int design_bottom_sheet_elevation = 2131165326;
    public static final int design_bottom_sheet_modal_elevation = 2131165327;
    /**
     * Like the other uninitialized fields in this group, this one gets its value, 2131165328, only
     * in the static block. That value fills the slot between design_bottom_sheet_modal_elevation
     * at 2131165327 and design_fab_border_width at 2131165329.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 2131165329;
    public static final int design_fab_elevation = 2131165330;
    public static final int design_fab_image_size = 2131165331;
    /**
     * This field and the next are both blank finals, set to 2131165332 and 2131165333 in the
     * static initializer. The inline fields around them hold 2131165331 and 2131165334, which
     * closes the run.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 2131165334;
    public static final int design_fab_translation_z_pressed = 2131165335;
    public static final int design_navigation_elevation = 2131165336;
    public static final int design_navigation_icon_padding = 2131165337;
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 2131165339;
    public static final int design_navigation_item_icon_padding = 2131165340;
    public static final int design_navigation_max_width = 2131165341;
    public static final int design_navigation_padding_bottom = 2131165342;
    public static final int design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = 2131165344;
    public static final int design_snackbar_action_text_color_alpha = 2131165345;
    public static final int design_snackbar_background_corner_radius = 2131165346;
    public static final int design_snackbar_elevation = 2131165347;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165348;
    public static final int design_snackbar_max_width = 2131165349;
    public static final int design_snackbar_min_width = 2131165350;
    public static final int design_snackbar_padding_horizontal = 2131165351;
    /**
     * This field and the next both take their values in the static initializer, 2131165352 and
     * 2131165353. Code that must branch on either one has to compare with if and else, because
     * case labels need constants.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 2131165354;
    public static final int design_tab_max_width = 2131165355;
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 2131165357;
    public static final int design_tab_text_size_2line;
    /**
     * This is the last blank final in the design_ group. Its value, 2131165359, is set in the
     * static initializer just before the inline disabled_alpha_material_dark at 2131165360.
     */
    public static final int design_textinput_caption_translate_y;
    /**
     * After disabled_alpha_material_light at 2131165361, the next value is 2131165772 for
     * fastscroll_default_thickness, a gap of 411. The identifiers here are sparse, so the number
     * of fields cannot be worked out from the first and last values.
     */
    public static final int disabled_alpha_material_dark = 2131165360;
    public static final int disabled_alpha_material_light = 2131165361;
    /**
     * The three fastscroll_ fields hold the consecutive values 2131165772 to 2131165774, and all
     * are inline constants.
     */
    public static final int fastscroll_default_thickness = 2131165772;
    public static final int fastscroll_margin = 2131165773;
    public static final int fastscroll_minimum_range = 2131165774;
    /**
     * The highlight_ values 2131165782 to 2131165784 and the hint_ values 2131165787 to 2131165790
     * are each consecutive within their group, with a gap of two between the groups.
     */
    public static final int highlight_alpha_material_colored = 2131165782;
    public static final int highlight_alpha_material_dark = 2131165783;
    public static final int highlight_alpha_material_light = 2131165784;
    public static final int hint_alpha_material_dark = 2131165787;
    public static final int hint_alpha_material_light = 2131165788;
    public static final int hint_pressed_alpha_material_dark = 2131165789;
    public static final int hint_pressed_alpha_material_light = 2131165790;
    /**
     * The three item_touch_helper_ fields run from 2131165799 to 2131165801. A gap of 26 follows
     * before material_emphasis_disabled at 2131165828.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165799;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165800;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165801;
    /**
     * The material_ fields end at 2131165832, and the mtrl_ group starts right after at 2131165833
     * with no gap. Prefix order and value order agree across that boundary.
     */
    public static final int material_emphasis_disabled = 2131165828;
    public static final int material_emphasis_high_type = 2131165829;
    public static final int material_emphasis_medium = 2131165830;
    public static final int material_text_view_test_line_height = 2131165831;
    public static final int material_text_view_test_line_height_override = 2131165832;
    /**
     * The mtrl_ group covers 2131165833 to 2131165995. Its blank finals are assigned in the static
     * block and interleave with the inline values here, so a value that seems to be skipped in
     * this list usually appears among those assignments.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165833;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165834;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165835;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165836;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165837;
    /**
     * This field and the next three are blank finals holding 2131165838 to 2131165841.
     * mtrl_badge_text_size is inline at 2131165842, and mtrl_badge_with_text_radius goes back to
     * the static block at 2131165843.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 2131165842;
    public static final int mtrl_badge_with_text_radius;
    /**
     * This field and mtrl_bottomappbar_fab_bottom_margin take 2131165844 and 2131165845 from the
     * static initializer. The inline mtrl_bottomappbar_fab_cradle_margin resumes at 2131165846.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode;
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165846;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165847;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165848;
    public static final int mtrl_bottomappbar_height = 2131165849;
    public static final int mtrl_btn_corner_radius = 2131165850;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165851;
    public static final int mtrl_btn_disabled_elevation = 2131165852;
    public static final int mtrl_btn_disabled_z = 2131165853;
    public static final int mtrl_btn_elevation = 2131165854;
    public static final int mtrl_btn_focused_z = 2131165855;
    public static final int mtrl_btn_hovered_z = 2131165856;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165857;
    public static final int mtrl_btn_icon_padding = 2131165858;
    public static final int mtrl_btn_inset = 2131165859;
    public static final int mtrl_btn_letter_spacing = 2131165860;
    public static final int mtrl_btn_padding_bottom = 2131165861;
    public static final int mtrl_btn_padding_left = 2131165862;
    public static final int mtrl_btn_padding_right = 2131165863;
    public static final int mtrl_btn_padding_top = 2131165864;
    public static final int mtrl_btn_pressed_z = 2131165865;
    public static final int mtrl_btn_stroke_size = 2131165866;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165867;
    public static final int mtrl_btn_text_btn_padding_left = 2131165868;
    public static final int mtrl_btn_text_btn_padding_right = 2131165869;
    public static final int mtrl_btn_text_size = 2131165870;
    public static final int mtrl_btn_z = 2131165871;
    public static final int mtrl_calendar_action_height = 2131165872;
    public static final int mtrl_calendar_action_padding = 2131165873;
    /**
     * The calendar blank finals are assigned in the static block: this one and the next at
     * 2131165874 and 2131165875, then day_height at 2131165877 and the day_width to
     * dialog_background_inset run at 2131165881 to 2131165883. The inline day fields fill
     * 2131165876 and 2131165878 to 2131165880.
     */
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner = 2131165876;
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165878;
    public static final int mtrl_calendar_day_today_stroke = 2131165879;
    public static final int mtrl_calendar_day_vertical_padding = 2131165880;
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding = 2131165884;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165885;
    public static final int mtrl_calendar_header_divider_thickness = 2131165886;
    public static final int mtrl_calendar_header_height = 2131165887;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165888;
    public static final int mtrl_calendar_header_selection_line_height = 2131165889;
    public static final int mtrl_calendar_header_text_padding = 2131165890;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165891;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165892;
    public static final int mtrl_calendar_landscape_header_width = 2131165893;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165894;
    /**
     * These five blank finals, through mtrl_calendar_navigation_top_padding, take 2131165895 to
     * 2131165899 from the static initializer. That run sits between the inline 2131165894 above
     * and 2131165900 below.
     */
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165900;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165901;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165902;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165903;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165904;
    public static final int mtrl_calendar_text_input_padding_top = 2131165905;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165906;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165907;
    public static final int mtrl_calendar_year_corner = 2131165908;
    public static final int mtrl_calendar_year_height = 2131165909;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165910;
    public static final int mtrl_calendar_year_vertical_padding = 2131165911;
    public static final int mtrl_calendar_year_width = 2131165912;
    /**
     * This field and the next are blank finals set to 2131165913 and 2131165914.
     * mtrl_card_corner_radius, inline at 2131165915, continues the run.
     */
    public static final int mtrl_card_checked_icon_margin;
    public static final int mtrl_card_checked_icon_size;
    public static final int mtrl_card_corner_radius = 2131165915;
    public static final int mtrl_card_dragged_z = 2131165916;
    public static final int mtrl_card_elevation = 2131165917;
    public static final int mtrl_card_spacing = 2131165918;
    public static final int mtrl_chip_pressed_translation_z = 2131165919;
    public static final int mtrl_chip_text_size = 2131165920;
    /**
     * This field and the next are blank finals assigned 2131165921 and 2131165922.
     * mtrl_exposed_dropdown_menu_popup_vertical_offset, declared after them, is inline at
     * 2131165923.
     */
    public static final int mtrl_edittext_rectangle_top_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165923;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 2131165925;
    public static final int mtrl_extended_fab_corner_radius = 2131165926;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165927;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165928;
    public static final int mtrl_extended_fab_elevation = 2131165929;
    public static final int mtrl_extended_fab_end_padding = 2131165930;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165931;
    public static final int mtrl_extended_fab_icon_size = 2131165932;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165933;
    public static final int mtrl_extended_fab_min_height = 2131165934;
    public static final int mtrl_extended_fab_min_width = 2131165935;
    public static final int mtrl_extended_fab_start_padding = 2131165936;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165937;
    public static final int mtrl_extended_fab_top_padding = 2131165938;
    public static final int mtrl_extended_fab_translation_z_base = 2131165939;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165940;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165941;
    public static final int mtrl_fab_elevation = 2131165942;
    /**
     * This blank final holds 2131165943, which the static initializer assigns. Because it is not a
     * constant, callers read its current value at run time instead of carrying a compiled-in copy.
     */
    public static final int mtrl_fab_min_touch_target;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165944;
    public static final int mtrl_fab_translation_z_pressed = 2131165945;
    public static final int mtrl_high_ripple_default_alpha = 2131165946;
    public static final int mtrl_high_ripple_focused_alpha = 2131165947;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165948;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165949;
    public static final int mtrl_large_touch_target = 2131165950;
    public static final int mtrl_low_ripple_default_alpha = 2131165951;
    public static final int mtrl_low_ripple_focused_alpha = 2131165952;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165953;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165954;
    /**
     * This blank final is set to 2131165955 in the static block. It separates the inline
     * ripple-alpha run ending at 2131165954 from mtrl_navigation_elevation at 2131165956.
     */
    public static final int mtrl_min_touch_target_size;
    public static final int mtrl_navigation_elevation = 2131165956;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165957;
    public static final int mtrl_navigation_item_icon_padding = 2131165958;
    public static final int mtrl_navigation_item_icon_size = 2131165959;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165960;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165961;
    public static final int mtrl_shape_corner_size_large_component = 2131165962;
    public static final int mtrl_shape_corner_size_medium_component = 2131165963;
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_slider_halo_radius = 2131165965;
    public static final int mtrl_slider_label_padding;
    public static final int mtrl_slider_label_radius = 2131165967;
    public static final int mtrl_slider_label_square_side = 2131165968;
    public static final int mtrl_slider_thumb_elevation = 2131165969;
    public static final int mtrl_slider_thumb_radius = 2131165970;
    public static final int mtrl_slider_track_height = 2131165971;
    /**
     * This field and the next two are blank finals for 2131165972 to 2131165974. The inline
     * mtrl_slider_track_height just above holds 2131165971.
     */
    public static final int mtrl_slider_track_side_padding;
    public static final int mtrl_slider_track_top;
    public static final int mtrl_slider_widget_height;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165975;
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165977;
    public static final int mtrl_snackbar_margin = 2131165978;
    public static final int mtrl_switch_thumb_elevation;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165980;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165981;
    /**
     * This field and the next three are blank finals, assigned 2131165982 to 2131165985 in the
     * static initializer. They sit between the inline corner-radius values at 2131165981 and
     * mtrl_textinput_end_icon_margin_start at 2131165986.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_counter_margin_start;
    public static final int mtrl_textinput_end_icon_margin_start = 2131165986;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165987;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165988;
    public static final int mtrl_toolbar_default_height = 2131165989;
    /**
     * This is the last blank final declared. Its static-block value, 2131165990, must stay
     * distinct from the inline 2131165989 above and 2131165991 below.
     */
    public static final int mtrl_tooltip_arrowSize;
    public static final int mtrl_tooltip_cornerSize = 2131165991;
    public static final int mtrl_tooltip_minHeight = 2131165992;
    public static final int mtrl_tooltip_minWidth = 2131165993;
    public static final int mtrl_tooltip_padding = 2131165994;
    /**
     * At 2131165995 this is the last mtrl_ value. The notification_ group starts at 2131165998,
     * after a gap of two.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131165995;
    /**
     * The fifteen notification_ fields run consecutively from 2131165998 to 2131166012, crossing
     * from ...5999 to ...6000 with no break.
     */
    public static final int notification_action_icon_size = 2131165998;
    public static final int notification_action_text_size = 2131165999;
    public static final int notification_big_circle_margin = 2131166000;
    public static final int notification_content_margin_start = 2131166001;
    public static final int notification_large_icon_height = 2131166002;
    public static final int notification_large_icon_width = 2131166003;
    public static final int notification_main_column_padding_top = 2131166004;
    public static final int notification_media_narrow_margin = 2131166005;
    public static final int notification_right_icon_size = 2131166006;
    public static final int notification_right_side_padding_top = 2131166007;
    public static final int notification_small_icon_background_padding = 2131166008;
    public static final int notification_small_icon_size_as_large = 2131166009;
    public static final int notification_subtext_size = 2131166010;
    public static final int notification_top_pad = 2131166011;
    public static final int notification_top_pad_large_text = 2131166012;
    /**
     * This value, 2131166194, is 182 above the last notification_ value. It stands alone before
     * the tooltip_ group.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166194;
    /**
     * The eight tooltip_ fields take 2131166214 to 2131166221, which closes the class with its
     * highest value.
     */
    public static final int tooltip_corner_radius = 2131166214;
    public static final int tooltip_horizontal_padding = 2131166215;
    public static final int tooltip_margin = 2131166216;
    public static final int tooltip_precise_anchor_extra_offset = 2131166217;
    public static final int tooltip_precise_anchor_threshold = 2131166218;
    public static final int tooltip_vertical_padding = 2131166219;
    public static final int tooltip_y_offset_non_touch = 2131166220;
    public static final int tooltip_y_offset_touch = 2131166221;

    /**
     * The private constructor keeps any instance from being made, so the fields are reached only
     * through the class name.
     */
    private R$dimen() {
    }

    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank final declared above. The JVM runs it under the class-initialization lock, so
        // every thread that reads these fields afterwards sees the assigned values. No assignment
        // here reads another field, so the order of these lines does not change any result; they
        // follow the declaration order above.
        design_appbar_elevation = 2131165314;
        design_bottom_navigation_active_item_max_width = 2131165315;
        design_bottom_navigation_active_item_min_width = 2131165316;
        design_bottom_navigation_height = 2131165319;
        design_bottom_navigation_icon_size = 2131165320;
        design_bottom_navigation_item_max_width = 2131165321;
        design_bottom_navigation_item_min_width = 2131165322;
        design_bottom_navigation_margin = 2131165323;
        design_bottom_sheet_peek_height_min = 2131165328;
        design_fab_size_mini = 2131165332;
        design_fab_size_normal = 2131165333;
        design_navigation_icon_size = 2131165338;
        design_navigation_separator_vertical_padding = 2131165343;
        design_snackbar_padding_vertical = 2131165352;
        design_snackbar_padding_vertical_2lines = 2131165353;
        design_tab_scrollable_min_width = 2131165356;
        design_tab_text_size_2line = 2131165358;
        design_textinput_caption_translate_y = 2131165359;
        // The mtrl_ assignments start here with 2131165838. Each value is one that the inline
        // declarations leave open, so changing a number in either place must keep every field's
        // value distinct from the rest.
        mtrl_badge_horizontal_edge_offset = 2131165838;
        mtrl_badge_long_text_horizontal_padding = 2131165839;
        mtrl_badge_radius = 2131165840;
        mtrl_badge_text_horizontal_edge_offset = 2131165841;
        mtrl_badge_with_text_radius = 2131165843;
        mtrl_bottomappbar_fabOffsetEndMode = 2131165844;
        mtrl_bottomappbar_fab_bottom_margin = 2131165845;
        // These eleven calendar assignments, through mtrl_calendar_navigation_top_padding, match
        // the eleven uninitialized mtrl_calendar_ declarations one to one.
        mtrl_calendar_bottom_padding = 2131165874;
        mtrl_calendar_content_padding = 2131165875;
        mtrl_calendar_day_height = 2131165877;
        mtrl_calendar_day_width = 2131165881;
        mtrl_calendar_days_of_week_height = 2131165882;
        mtrl_calendar_dialog_background_inset = 2131165883;
        mtrl_calendar_month_horizontal_padding = 2131165895;
        mtrl_calendar_month_vertical_padding = 2131165896;
        mtrl_calendar_navigation_bottom_padding = 2131165897;
        mtrl_calendar_navigation_height = 2131165898;
        mtrl_calendar_navigation_top_padding = 2131165899;
        mtrl_card_checked_icon_margin = 2131165913;
        mtrl_card_checked_icon_size = 2131165914;
        mtrl_edittext_rectangle_top_offset = 2131165921;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131165922;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165924;
        mtrl_fab_min_touch_target = 2131165943;
        // 2131165955 goes to mtrl_min_touch_target_size, not to mtrl_fab_min_touch_target, which
        // was assigned 2131165943 on the line above.
        mtrl_min_touch_target_size = 2131165955;
        mtrl_shape_corner_size_small_component = 2131165964;
        mtrl_slider_label_padding = 2131165966;
        mtrl_slider_track_side_padding = 2131165972;
        mtrl_slider_track_top = 2131165973;
        mtrl_slider_widget_height = 2131165974;
        mtrl_snackbar_background_corner_radius = 2131165976;
        mtrl_switch_thumb_elevation = 2131165979;
        mtrl_textinput_box_label_cutout_padding = 2131165982;
        mtrl_textinput_box_stroke_width_default = 2131165983;
        mtrl_textinput_box_stroke_width_focused = 2131165984;
        mtrl_textinput_counter_margin_start = 2131165985;
        // This is the final assignment, and it completes the set: every field declared without an
        // initializer now has exactly one assignment in this block, which the compiler requires of
        // blank static finals.
        mtrl_tooltip_arrowSize = 2131165990;
    }
}
