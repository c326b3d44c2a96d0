/*
 * Maps string resource names to the integer IDs that Android uses to look up localized text, so
 * code calls Resources.getString or Context.getString with a named field rather than a number.
 * Each field is a public static final int compile-time constant that the compiler inlines into
 * callers, so a changed value only reaches a caller once that caller is recompiled. The class
 * holds no state and cannot be instantiated.
 */
package com.synoza.tracking;

public final class R$string {
  /**
   * Every value has the top byte 0x7f for the application package and the type byte 0x12 for
   * strings, with the entry index in the low 16 bits, 0x0004 for this first field.
   */
  public static final int abc_action_bar_home_description=0x7f120004;
  public static final int abc_action_bar_up_description=0x7f120005;
  public static final int abc_action_menu_overflow_description=0x7f120006;
  public static final int abc_action_mode_done=0x7f120007;
  public static final int abc_activity_chooser_view_see_all=0x7f120008;
  public static final int abc_activitychooserview_choose_application=0x7f120009;
  public static final int abc_capital_off=0x7f12000a;
  public static final int abc_capital_on=0x7f12000b;
  public static final int abc_menu_alt_shortcut_label=0x7f12000c;
  public static final int abc_menu_ctrl_shortcut_label=0x7f12000d;
  public static final int abc_menu_delete_shortcut_label=0x7f12000e;
  public static final int abc_menu_enter_shortcut_label=0x7f12000f;
  public static final int abc_menu_function_shortcut_label=0x7f120010;
  public static final int abc_menu_meta_shortcut_label=0x7f120011;
  public static final int abc_menu_shift_shortcut_label=0x7f120012;
  public static final int abc_menu_space_shortcut_label=0x7f120013;
  public static final int abc_menu_sym_shortcut_label=0x7f120014;
  public static final int abc_prepend_shortcut_label=0x7f120015;
  public static final int abc_search_hint=0x7f120016;
  public static final int abc_searchview_description_clear=0x7f120017;
  public static final int abc_searchview_description_query=0x7f120018;
  public static final int abc_searchview_description_search=0x7f120019;
  public static final int abc_searchview_description_submit=0x7f12001a;
  public static final int abc_searchview_description_voice=0x7f12001b;
  public static final int abc_shareactionprovider_share_with=0x7f12001c;
  public static final int abc_shareactionprovider_share_with_application=0x7f12001d;
  public static final int abc_toolbar_collapse_description=0x7f12001e;
  /**
   * Fields are in alphabetical order and their indexes rise with it, for example 0x0025 for
   * androidx_startup, then 0x0026 for app_name and 0x0027 for appbar_scrolling_view_behavior; that
   * ordering holds in this class but is no basis for computing IDs.
   */
  public static final int androidx_startup=0x7f120025;
  /**
   * The ID is the same across locales and configurations; Resources.getString resolves it to the
   * text for the current configuration at call time, which is why one constant per name is enough.
   */
  public static final int app_name=0x7f120026;
  public static final int appbar_scrolling_view_behavior=0x7f120027;
  public static final int bga_pp_all_image=0x7f120028;
  public static final int bga_pp_choose=0x7f120029;
  public static final int bga_pp_confirm=0x7f12002a;
  public static final int bga_pp_download_img_failure=0x7f12002b;
  public static final int bga_pp_format_remain_image=0x7f12002c;
  public static final int bga_pp_not_support_crop=0x7f12002d;
  public static final int bga_pp_not_support_take_photo=0x7f12002e;
  public static final int bga_pp_save_img_failure=0x7f12002f;
  public static final int bga_pp_save_img_success_folder=0x7f120030;
  public static final int bga_pp_take_picture=0x7f120031;
  public static final int bga_pp_toast_photo_picker_max=0x7f120032;
  public static final int bga_pp_view_photo=0x7f120033;
  public static final int bottom_sheet_behavior=0x7f120034;
  public static final int character_counter_content_description=0x7f12003d;
  public static final int character_counter_overflowed_content_description=0x7f12003e;
  public static final int character_counter_pattern=0x7f12003f;
  public static final int chip_text=0x7f120040;
  public static final int clear_text_end_icon_content_description=0x7f120041;
  /**
   * copy at 0x0055, preference_copied at 0x0141 and str_copied at 0x044f are three distinct
   * entries, so choosing between them picks different text resources even where their names look
   * alike.
   */
  public static final int copy=0x7f120055;
  public static final int error_icon_content_description=0x7f12005a;
  public static final int expand_button_title=0x7f120065;
  public static final int exposed_dropdown_menu_content_description=0x7f120066;
  public static final int fab_transformation_scrim_behavior=0x7f120067;
  public static final int fab_transformation_sheet_behavior=0x7f120068;
  public static final int framework_text_dialog_cancel=0x7f12006f;
  public static final int framework_text_dialog_confirm=0x7f120070;
  public static final int framework_text_empty=0x7f120071;
  public static final int framework_text_error=0x7f120072;
  public static final int hide_bottom_view_on_scroll_behavior=0x7f12007e;
  public static final int icon_content_description=0x7f12007f;
  public static final int item_view_role_description=0x7f120083;
  public static final int material_slider_range_end=0x7f1200ce;
  public static final int material_slider_range_start=0x7f1200cf;
  public static final int mtrl_badge_numberless_content_description=0x7f1200d9;
  public static final int mtrl_chip_close_icon_content_description=0x7f1200da;
  public static final int mtrl_exceed_max_badge_number_content_description=0x7f1200db;
  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1200dc;
  public static final int mtrl_picker_a11y_next_month=0x7f1200dd;
  public static final int mtrl_picker_a11y_prev_month=0x7f1200de;
  public static final int mtrl_picker_announce_current_selection=0x7f1200df;
  public static final int mtrl_picker_cancel=0x7f1200e0;
  public static final int mtrl_picker_confirm=0x7f1200e1;
  public static final int mtrl_picker_date_header_selected=0x7f1200e2;
  public static final int mtrl_picker_date_header_title=0x7f1200e3;
  public static final int mtrl_picker_date_header_unselected=0x7f1200e4;
  public static final int mtrl_picker_day_of_week_column_header=0x7f1200e5;
  public static final int mtrl_picker_invalid_format=0x7f1200e6;
  public static final int mtrl_picker_invalid_format_example=0x7f1200e7;
  public static final int mtrl_picker_invalid_format_use=0x7f1200e8;
  public static final int mtrl_picker_invalid_range=0x7f1200e9;
  public static final int mtrl_picker_navigate_to_year_description=0x7f1200ea;
  public static final int mtrl_picker_out_of_range=0x7f1200eb;
  public static final int mtrl_picker_range_header_only_end_selected=0x7f1200ec;
  public static final int mtrl_picker_range_header_only_start_selected=0x7f1200ed;
  public static final int mtrl_picker_range_header_selected=0x7f1200ee;
  public static final int mtrl_picker_range_header_title=0x7f1200ef;
  public static final int mtrl_picker_range_header_unselected=0x7f1200f0;
  public static final int mtrl_picker_save=0x7f1200f1;
  public static final int mtrl_picker_text_input_date_hint=0x7f1200f2;
  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f1200f3;
  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f1200f4;
  public static final int mtrl_picker_text_input_day_abbr=0x7f1200f5;
  public static final int mtrl_picker_text_input_month_abbr=0x7f1200f6;
  public static final int mtrl_picker_text_input_year_abbr=0x7f1200f7;
  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f1200f8;
  public static final int mtrl_picker_toggle_to_day_selection=0x7f1200f9;
  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f1200fa;
  public static final int mtrl_picker_toggle_to_year_selection=0x7f1200fb;
  public static final int not_set=0x7f12010a;
  public static final int password_toggle_content_description=0x7f12010d;
  public static final int path_password_eye=0x7f12010e;
  public static final int path_password_eye_mask_strike_through=0x7f12010f;
  public static final int path_password_eye_mask_visible=0x7f120110;
  public static final int path_password_strike_through=0x7f120111;
  public static final int preference_copied=0x7f120141;
  public static final int rationale_ask=0x7f120146;
  public static final int rationale_ask_again=0x7f120147;
  /**
   * The index jumps from 0x0147 for rationale_ask_again to 0x031a for search_menu_title, so
   * neighbouring names can sit hundreds of entries apart.
   */
  public static final int search_menu_title=0x7f12031a;
  public static final int status_bar_notification_info_overflow=0x7f120338;
  /**
   * str_copied at 0x044f, str_refuse at 0x072c and str_setting at 0x07be are far apart although
   * they share a prefix; the str_ prefix does not group them into a block of adjacent IDs.
   */
  public static final int str_copied=0x7f12044f;
  public static final int str_refuse=0x7f12072c;
  public static final int str_setting=0x7f1207be;
  public static final int str_video_download_tips=0x7f1208a2;
  /**
   * From 0x0945 the indexes run nearly contiguously to the end, with 0x0946 skipped and a jump
   * from 0x0948 to 0x0955, which shows again that the numbering follows no fixed step.
   */
  public static final int summary_collapsed_preference_list=0x7f120945;
  public static final int title_settings_dialog=0x7f120947;
  public static final int toast_permission_denied=0x7f120948;
  public static final int v7_preference_off=0x7f120955;
  public static final int v7_preference_on=0x7f120956;

  /**
   * Private and empty so no instance can be created, and since the class is final no subclass can
   * add a constructor; the class serves only as a namespace for constants.
   */
  private R$string() {}
}
