/*
 * Holds integer identifiers for drawable resources as public static final int fields of a class
 * that cannot be instantiated or subclassed, so callers only read the values as R$drawable.name.
 * Nearly every field gets its value directly in its declaration, while ic_btn_clear,
 * ic_rating_empty and ic_rating_filled are blank finals filled in by the static initializer at the
 * end of the class. Fields are listed in name order, and their values strictly ascend in that same
 * order, with gaps between some groups. No field is mutable and no method reads or combines them.
 */
package com.wellanix.framework;

/**
 * Only fields and a private constructor are declared here, so nothing in the class has behavior or
 * per-instance state to keep consistent.
 */
public final class R$drawable {

	/**
	 * A private constructor stops code outside this class from creating instances. Together with
	 * final on the class, this keeps the type a pure namespace for constants.
	 */
	private R$drawable() {
	}

    /**
     * Fields whose initializer is a literal are compile-time constants, and Java copies such
     * values into every class compiled against them. Changing a number here without recompiling
     * those callers leaves them using the old value. The abc_ group runs without gaps from
     * 2131230767 to 2131230845, 79 fields in all.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;

    public static final int abc_action_bar_item_background_material = 2131230768;

    public static final int abc_btn_borderless_material = 2131230769;

    public static final int abc_btn_check_material = 2131230770;

    public static final int abc_btn_check_material_anim = 2131230771;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;

    public static final int abc_btn_colored_material = 2131230774;

    public static final int abc_btn_default_mtrl_shape = 2131230775;

    public static final int abc_btn_radio_material = 2131230776;

    public static final int abc_btn_radio_material_anim = 2131230777;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230780;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230781;

    public static final int abc_cab_background_internal_bg = 2131230782;

    public static final int abc_cab_background_top_material = 2131230783;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230784;

    public static final int abc_control_background_material = 2131230785;

    public static final int abc_dialog_material_background = 2131230786;

    public static final int abc_edit_text_material = 2131230787;

    public static final int abc_ic_ab_back_material = 2131230788;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230789;

    public static final int abc_ic_clear_material = 2131230790;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230791;

    public static final int abc_ic_go_search_api_material = 2131230792;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230793;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230794;

    public static final int abc_ic_menu_overflow_material = 2131230795;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230796;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230797;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230798;

    public static final int abc_ic_search_api_material = 2131230799;

    public static final int abc_ic_voice_search_api_material = 2131230800;

    public static final int abc_item_background_holo_dark = 2131230801;

    public static final int abc_item_background_holo_light = 2131230802;

    public static final int abc_list_divider_material = 2131230803;

    public static final int abc_list_divider_mtrl_alpha = 2131230804;

    public static final int abc_list_focused_holo = 2131230805;

    public static final int abc_list_longpressed_holo = 2131230806;

    public static final int abc_list_pressed_holo_dark = 2131230807;

    public static final int abc_list_pressed_holo_light = 2131230808;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230809;

    public static final int abc_list_selector_background_transition_holo_light = 2131230810;

    public static final int abc_list_selector_disabled_holo_dark = 2131230811;

    public static final int abc_list_selector_disabled_holo_light = 2131230812;

    public static final int abc_list_selector_holo_dark = 2131230813;

    public static final int abc_list_selector_holo_light = 2131230814;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230815;

    public static final int abc_popup_background_mtrl_mult = 2131230816;

    public static final int abc_ratingbar_indicator_material = 2131230817;

    public static final int abc_ratingbar_material = 2131230818;

    public static final int abc_ratingbar_small_material = 2131230819;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230820;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230823;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230824;

    public static final int abc_seekbar_thumb_material = 2131230825;

    public static final int abc_seekbar_tick_mark_material = 2131230826;

    public static final int abc_seekbar_track_material = 2131230827;

    public static final int abc_spinner_mtrl_am_alpha = 2131230828;

    public static final int abc_spinner_textfield_background_material = 2131230829;

    public static final int abc_star_black_48dp = 2131230830;

    public static final int abc_star_half_black_48dp = 2131230831;

    public static final int abc_switch_thumb_material = 2131230832;

    public static final int abc_switch_track_mtrl_alpha = 2131230833;

    public static final int abc_tab_indicator_material = 2131230834;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230835;

    public static final int abc_text_cursor_material = 2131230836;

    public static final int abc_text_select_handle_left_mtrl = 2131230837;

    public static final int abc_text_select_handle_middle_mtrl = 2131230838;

    public static final int abc_text_select_handle_right_mtrl = 2131230839;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230840;

    public static final int abc_textfield_default_mtrl_alpha = 2131230841;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;

    public static final int abc_textfield_search_material = 2131230844;

    /**
     * This is the last abc_ value, 2131230845. The next field starts at 2131230855, so the values
     * are not one continuous run across groups.
     */
    public static final int abc_vector_test = 2131230845;

    /**
     * The 24 airplane_ fields, suffixes 00000 to 00023, take consecutive values, so frame n equals
     * 2131230855 + n. For example, airplane_00023 is 2131230855 + 23 = 2131230878. Code that
     * computes a frame id this way depends on that run staying unbroken.
     */
    public static final int airplane_00000 = 2131230855;

    public static final int airplane_00001 = 2131230856;

    public static final int airplane_00002 = 2131230857;

    public static final int airplane_00003 = 2131230858;

    public static final int airplane_00004 = 2131230859;

    public static final int airplane_00005 = 2131230860;

    public static final int airplane_00006 = 2131230861;

    public static final int airplane_00007 = 2131230862;

    public static final int airplane_00008 = 2131230863;

    public static final int airplane_00009 = 2131230864;

    public static final int airplane_00010 = 2131230865;

    public static final int airplane_00011 = 2131230866;

    public static final int airplane_00012 = 2131230867;

    public static final int airplane_00013 = 2131230868;

    public static final int airplane_00014 = 2131230869;

    public static final int airplane_00015 = 2131230870;

    public static final int airplane_00016 = 2131230871;

    public static final int airplane_00017 = 2131230872;

    public static final int airplane_00018 = 2131230873;

    public static final int airplane_00019 = 2131230874;

    public static final int airplane_00020 = 2131230875;

    public static final int airplane_00021 = 2131230876;

    public static final int airplane_00022 = 2131230877;

    public static final int airplane_00023 = 2131230878;

    /**
     * The two avd_ values, 2131230959 and 2131230960, follow the airplane run after a gap.
     * Ascending order is kept even across gaps.
     */
    public static final int avd_hide_password = 2131230959;

    public static final int avd_show_password = 2131230960;

    /**
     * The bga_ fields fill 2131230985 through 2131230991 with no gaps, seven values for seven
     * names.
     */
    public static final int bga_baseadapter_divider_shape = 2131230985;

    public static final int bga_baseadapter_white_gray = 2131230986;

    public static final int bga_pp_rotate_progress_bar = 2131230987;

    public static final int bga_pp_selector_btn_confirm = 2131230988;

    public static final int bga_pp_selector_item_folder = 2131230989;

    public static final int bga_pp_shape_dialog_bg = 2131230990;

    public static final int bga_pp_shape_photo_folder_pw_bg = 2131230991;

    /**
     * The btn_checkbox_ group takes 2131231002 to 2131231005, and btn_radio_ then resumes at
     * 2131231012, leaving a gap between the two groups.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231002;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231003;

    public static final int btn_checkbox_unchecked_mtrl = 2131231004;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231005;

    public static final int btn_radio_off_mtrl = 2131231012;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231013;

    public static final int btn_radio_on_mtrl = 2131231014;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231015;

    /**
     * The value 2131231260 stands alone between the btn_radio_ group and the design_ run of
     * 2131231271 to 2131231276.
     */
    public static final int custom_dialog_download_cancel = 2131231260;

    public static final int design_bottom_navigation_item_background = 2131231271;

    public static final int design_fab_background = 2131231272;

    public static final int design_ic_visibility = 2131231273;

    public static final int design_ic_visibility_off = 2131231274;

    public static final int design_password_eye = 2131231275;

    public static final int design_snackbar_background = 2131231276;

    public static final int ic_arrow_down_24dp = 2131231375;

    /**
     * This field is a blank final, declared without a value. The static initializer below must
     * assign it exactly once before class initialization finishes, or the class does not compile.
     * Because the value is not a constant expression, callers read it at run time instead of
     * inlining it, and it cannot be used as a switch case label.
     */
    public static final int ic_btn_clear;

    /**
     * The ic_mtrl_ fields run from 2131231516 to 2131231519. They sit after ic_btn_clear's
     * 2131231389 and before ic_notify_default's 2131231528, which keeps the ascending order.
     */
    public static final int ic_mtrl_checked_circle = 2131231516;

    public static final int ic_mtrl_chip_checked_black = 2131231517;

    public static final int ic_mtrl_chip_checked_circle = 2131231518;

    public static final int ic_mtrl_chip_close_circle = 2131231519;

    public static final int ic_notify_default = 2131231528;

    /**
     * This is a blank final like ic_btn_clear, so the same rules apply: it is assigned once in the
     * static block and is not inlined into callers.
     */
    public static final int ic_rating_empty;

    /**
     * This field is also assigned only in the static block. Its value there, 2131231543, is
     * ic_rating_empty's 2131231542 plus one.
     */
    public static final int ic_rating_filled;

    public static final int iv_avatar_defalut = 2131231796;

    public static final int iv_freecall_bg = 2131231883;

    /**
     * The material_ic_ fields are consecutive from 2131232431 to 2131232437, seven values.
     */
    public static final int material_ic_calendar_black_24dp = 2131232431;

    public static final int material_ic_clear_black_24dp = 2131232432;

    public static final int material_ic_edit_black_24dp = 2131232433;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232434;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232435;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232436;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232437;

    /**
     * The mtrl_ group runs from 2131232456 to 2131232464 without gaps. navigation_empty_icon then
     * skips ahead to 2131232480.
     */
    public static final int mtrl_dialog_background = 2131232456;

    public static final int mtrl_dropdown_arrow = 2131232457;

    public static final int mtrl_ic_arrow_drop_down = 2131232458;

    public static final int mtrl_ic_arrow_drop_up = 2131232459;

    public static final int mtrl_ic_cancel = 2131232460;

    public static final int mtrl_ic_error = 2131232461;

    public static final int mtrl_popupmenu_background = 2131232462;

    public static final int mtrl_popupmenu_background_dark = 2131232463;

    public static final int mtrl_tabs_default_indicator = 2131232464;

    public static final int navigation_empty_icon = 2131232480;

    /**
     * The notification_ and notify_ fields together fill 2131232499 through 2131232510, twelve
     * consecutive values.
     */
    public static final int notification_action_background = 2131232499;

    public static final int notification_bg = 2131232500;

    public static final int notification_bg_low = 2131232501;

    public static final int notification_bg_low_normal = 2131232502;

    public static final int notification_bg_low_pressed = 2131232503;

    public static final int notification_bg_normal = 2131232504;

    public static final int notification_bg_normal_pressed = 2131232505;

    public static final int notification_icon_background = 2131232506;

    public static final int notification_template_icon_bg = 2131232507;

    public static final int notification_template_icon_low_bg = 2131232508;

    public static final int notification_tile_bg = 2131232509;

    public static final int notify_panel_notification_icon_bg = 2131232510;

    public static final int preference_list_divider_material = 2131232535;

    /**
     * Of these three progress_ fields, the first two are adjacent at 2131232539 and 2131232540.
     * progress_upload_layer_list skips to 2131232542.
     */
    public static final int progress_layer_list = 2131232539;

    public static final int progress_layer_list_temp = 2131232540;

    public static final int progress_upload_layer_list = 2131232542;

    /**
     * After the progress_ group the values jump by more than a thousand, to 2131233620, and the
     * ascending order still holds.
     */
    public static final int test_custom_background = 2131233620;

    public static final int test_level_drawable = 2131233621;

    /**
     * The toast and tooltip_ fields take four consecutive values, from 2131233637 to 2131233640.
     */
    public static final int toast = 2131233637;

    public static final int toast_bg = 2131233638;

    public static final int tooltip_frame_dark = 2131233639;

    public static final int tooltip_frame_light = 2131233640;

    /**
     * The vidstatus_ fields take 2131233811 to 2131233813, and the vivashow_ fields take
     * 2131233817 to 2131233819.
     */
    public static final int vidstatus_base_toast_failed_n = 2131233811;

    public static final int vidstatus_base_toast_notice_n = 2131233812;

    public static final int vidstatus_base_toast_success_n = 2131233813;

    public static final int vivashow_base_ripple_f6f6f6 = 2131233817;

    public static final int vivashow_base_ripple_green = 2131233818;

    public static final int vivashow_base_ripple_white = 2131233819;

    /**
     * This last field holds the largest value, 2131233821, two above vivashow_base_ripple_white.
     */
    public static final int xy_shadow_bg = 2131233821;

    static {
        // These assignments run once, during class initialization, before any static field of this
        // class is first read from outside. The three values fit the ascending order of the
        // declarations: 2131231389 falls between 2131231375 and 2131231516, and 2131231542 and
        // 2131231543 fall between 2131231528 and 2131231796.
        ic_btn_clear = 2131231389;
        ic_rating_empty = 2131231542;
        ic_rating_filled = 2131231543;
    }
}
