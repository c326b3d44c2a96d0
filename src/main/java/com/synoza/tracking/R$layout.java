/*
 * Maps layout names to the integer IDs that Android's resource system uses to find layout files,
 * so code can hand a name such as abc_tooltip to an inflater or setContentView instead of a raw
 * number. Every field is a public static final int compile-time constant, so the Java compiler
 * copies its value into each class that reads it, and a changed value only reaches a caller after
 * that caller is recompiled. The class holds no state and has no behaviour beyond these values.
 */
package com.synoza.tracking;

/**
 * Because the name contains a dollar sign, Class.forName("com.synoza.tracking.R$layout") resolves
 * to this top-level class, which is the same string the binary name of a nested class R.layout
 * would have.
 */
public final class R$layout {
  /**
   * Each value follows Android's packed resource ID form: the top byte 0x7f marks an application
   * package, the next byte 0x0d is the type byte shared by every field in this class, and the low
   * 16 bits are the entry index, 0x004f here.
   */
  public static final int abc_action_bar_title_item=0x7f0d004f;
  public static final int abc_action_bar_up_container=0x7f0d0050;
  public static final int abc_action_menu_item_layout=0x7f0d0051;
  public static final int abc_action_menu_layout=0x7f0d0052;
  public static final int abc_action_mode_bar=0x7f0d0053;
  public static final int abc_action_mode_close_item_material=0x7f0d0054;
  public static final int abc_activity_chooser_view=0x7f0d0055;
  public static final int abc_activity_chooser_view_list_item=0x7f0d0056;
  public static final int abc_alert_dialog_button_bar_material=0x7f0d0057;
  public static final int abc_alert_dialog_material=0x7f0d0058;
  public static final int abc_alert_dialog_title_material=0x7f0d0059;
  public static final int abc_cascading_menu_item_layout=0x7f0d005a;
  public static final int abc_dialog_title_material=0x7f0d005b;
  public static final int abc_expanded_menu_layout=0x7f0d005c;
  public static final int abc_list_menu_item_checkbox=0x7f0d005d;
  public static final int abc_list_menu_item_icon=0x7f0d005e;
  public static final int abc_list_menu_item_layout=0x7f0d005f;
  public static final int abc_list_menu_item_radio=0x7f0d0060;
  public static final int abc_popup_menu_header_item_layout=0x7f0d0061;
  public static final int abc_popup_menu_item_layout=0x7f0d0062;
  public static final int abc_screen_content_include=0x7f0d0063;
  public static final int abc_screen_simple=0x7f0d0064;
  public static final int abc_screen_simple_overlay_action_mode=0x7f0d0065;
  public static final int abc_screen_toolbar=0x7f0d0066;
  public static final int abc_search_dropdown_item_icons_2line=0x7f0d0067;
  public static final int abc_search_view=0x7f0d0068;
  public static final int abc_select_dialog_material=0x7f0d0069;
  public static final int abc_tooltip=0x7f0d006a;
  /**
   * Entry indexes jump from 0x006a to 0x009f here, so IDs are not consecutive across name
   * prefixes; never derive one layout ID by adding an offset to another, and always reference the
   * named field.
   */
  public static final int bga_baseadapter_empty_view=0x7f0d009f;
  public static final int bga_baseadapter_item_databinding_dummy=0x7f0d00a0;
  public static final int bga_pp_activity_photo_picker=0x7f0d00a1;
  public static final int bga_pp_activity_photo_picker_preview=0x7f0d00a2;
  public static final int bga_pp_activity_photo_preview=0x7f0d00a3;
  public static final int bga_pp_al_photo_picker=0x7f0d00a4;
  public static final int bga_pp_al_photo_picker_preview=0x7f0d00a5;
  public static final int bga_pp_al_photo_preview=0x7f0d00a6;
  public static final int bga_pp_dialog_loading=0x7f0d00a7;
  public static final int bga_pp_item_nine_photo=0x7f0d00a8;
  public static final int bga_pp_item_photo_camera=0x7f0d00a9;
  public static final int bga_pp_item_photo_folder=0x7f0d00aa;
  public static final int bga_pp_item_photo_picker=0x7f0d00ab;
  public static final int bga_pp_pw_photo_folder=0x7f0d00ac;
  public static final int bga_pp_toolbar_viewstub=0x7f0d00ad;
  /**
   * custom_dialog at 0x00c1 and design_bottom_navigation_item at 0x00c3 skip 0x00c2, so even names
   * that sort next to each other need not have adjacent IDs.
   */
  public static final int custom_dialog=0x7f0d00c1;
  public static final int design_bottom_navigation_item=0x7f0d00c3;
  public static final int design_bottom_sheet_dialog=0x7f0d00c4;
  public static final int design_layout_snackbar=0x7f0d00c5;
  public static final int design_layout_snackbar_include=0x7f0d00c6;
  public static final int design_layout_tab_icon=0x7f0d00c7;
  public static final int design_layout_tab_text=0x7f0d00c8;
  public static final int design_menu_item_action_area=0x7f0d00c9;
  public static final int design_navigation_item=0x7f0d00ca;
  public static final int design_navigation_item_header=0x7f0d00cb;
  public static final int design_navigation_item_separator=0x7f0d00cc;
  public static final int design_navigation_item_subheader=0x7f0d00cd;
  public static final int design_navigation_menu=0x7f0d00ce;
  public static final int design_navigation_menu_item=0x7f0d00cf;
  public static final int design_text_input_end_icon=0x7f0d00d0;
  public static final int design_text_input_start_icon=0x7f0d00d1;
  /**
   * These IDs are plain ints with no type checking by the compiler: passing one to a call that
   * expects a string or view ID still compiles, but at runtime it fails or finds the wrong
   * resource, so keep layout IDs to layout-taking calls such as LayoutInflater.inflate.
   */
  public static final int empty_view=0x7f0d012a;
  public static final int error_view=0x7f0d012c;
  public static final int expand_button=0x7f0d012d;
  public static final int image_frame=0x7f0d0189;
  public static final int layout_permission_proxy=0x7f0d01fb;
  public static final int layout_permission_setting_rational_dialog=0x7f0d01fc;
  public static final int loading_view=0x7f0d021b;
  /**
   * The mtrl_ run from 0x0238 to 0x0253 is contiguous, 0x0253 minus 0x0238 plus one giving 28
   * entries, but that contiguity is only a property of the current numbering.
   */
  public static final int mtrl_alert_dialog=0x7f0d0238;
  public static final int mtrl_alert_dialog_actions=0x7f0d0239;
  public static final int mtrl_alert_dialog_title=0x7f0d023a;
  public static final int mtrl_alert_select_dialog_item=0x7f0d023b;
  public static final int mtrl_alert_select_dialog_multichoice=0x7f0d023c;
  public static final int mtrl_alert_select_dialog_singlechoice=0x7f0d023d;
  public static final int mtrl_calendar_day=0x7f0d023e;
  public static final int mtrl_calendar_day_of_week=0x7f0d023f;
  public static final int mtrl_calendar_days_of_week=0x7f0d0240;
  public static final int mtrl_calendar_horizontal=0x7f0d0241;
  public static final int mtrl_calendar_month=0x7f0d0242;
  public static final int mtrl_calendar_month_labeled=0x7f0d0243;
  public static final int mtrl_calendar_month_navigation=0x7f0d0244;
  public static final int mtrl_calendar_months=0x7f0d0245;
  public static final int mtrl_calendar_vertical=0x7f0d0246;
  public static final int mtrl_calendar_year=0x7f0d0247;
  public static final int mtrl_layout_snackbar=0x7f0d0248;
  public static final int mtrl_layout_snackbar_include=0x7f0d0249;
  public static final int mtrl_picker_actions=0x7f0d024a;
  public static final int mtrl_picker_dialog=0x7f0d024b;
  public static final int mtrl_picker_fullscreen=0x7f0d024c;
  public static final int mtrl_picker_header_dialog=0x7f0d024d;
  public static final int mtrl_picker_header_fullscreen=0x7f0d024e;
  public static final int mtrl_picker_header_selection_text=0x7f0d024f;
  public static final int mtrl_picker_header_title_text=0x7f0d0250;
  public static final int mtrl_picker_header_toggle=0x7f0d0251;
  public static final int mtrl_picker_text_input_date=0x7f0d0252;
  public static final int mtrl_picker_text_input_date_range=0x7f0d0253;
  public static final int notification_action=0x7f0d0257;
  public static final int notification_action_tombstone=0x7f0d0258;
  public static final int notification_media_action=0x7f0d0259;
  public static final int notification_media_cancel_action=0x7f0d025a;
  public static final int notification_template_big_media=0x7f0d025b;
  public static final int notification_template_big_media_custom=0x7f0d025c;
  public static final int notification_template_big_media_narrow=0x7f0d025d;
  public static final int notification_template_big_media_narrow_custom=0x7f0d025e;
  public static final int notification_template_custom_big=0x7f0d025f;
  public static final int notification_template_icon_group=0x7f0d0260;
  public static final int notification_template_lines_media=0x7f0d0261;
  public static final int notification_template_media=0x7f0d0262;
  public static final int notification_template_media_custom=0x7f0d0263;
  public static final int notification_template_part_chronometer=0x7f0d0264;
  public static final int notification_template_part_time=0x7f0d0265;
  /**
   * preference at 0x0298 and preference_material at 0x02a1 are separate IDs, so switching a caller
   * from one to the other changes which layout file is inflated.
   */
  public static final int preference=0x7f0d0298;
  public static final int preference_category=0x7f0d0299;
  public static final int preference_category_material=0x7f0d029a;
  public static final int preference_dialog_edittext=0x7f0d029b;
  public static final int preference_dropdown=0x7f0d029c;
  public static final int preference_dropdown_material=0x7f0d029d;
  public static final int preference_information=0x7f0d029e;
  public static final int preference_information_material=0x7f0d029f;
  public static final int preference_list_fragment=0x7f0d02a0;
  public static final int preference_material=0x7f0d02a1;
  public static final int preference_recyclerview=0x7f0d02a2;
  public static final int preference_widget_checkbox=0x7f0d02a3;
  public static final int preference_widget_seekbar=0x7f0d02a4;
  public static final int preference_widget_seekbar_material=0x7f0d02a5;
  public static final int preference_widget_switch=0x7f0d02a6;
  public static final int preference_widget_switch_compat=0x7f0d02a7;
  public static final int select_dialog_item_material=0x7f0d0355;
  public static final int select_dialog_multichoice_material=0x7f0d0356;
  public static final int select_dialog_singlechoice_material=0x7f0d0357;
  public static final int support_simple_spinner_dropdown_item=0x7f0d036b;
  /**
   * Fields with the test_ prefix are ordinary layout IDs in the same type byte; nothing in this
   * class marks them apart, so they resolve at runtime like every other entry.
   */
  public static final int test_action_chip=0x7f0d038d;
  public static final int test_chip_zero_corner_radius=0x7f0d038e;
  public static final int test_design_checkbox=0x7f0d038f;
  public static final int test_design_radiobutton=0x7f0d0390;
  public static final int test_reflow_chipgroup=0x7f0d0391;
  public static final int test_toolbar=0x7f0d0392;
  public static final int test_toolbar_custom_background=0x7f0d0393;
  public static final int test_toolbar_elevation=0x7f0d0394;
  public static final int test_toolbar_surface=0x7f0d0395;
  public static final int text_view_with_line_height_from_appearance=0x7f0d0396;
  public static final int text_view_with_line_height_from_layout=0x7f0d0397;
  public static final int text_view_with_line_height_from_style=0x7f0d0398;
  public static final int text_view_with_theme_line_height=0x7f0d0399;
  public static final int text_view_without_line_height=0x7f0d039a;
  /**
   * The last entries climb from 0x03ad to 0x03c2 with jumps after 0x03ae and 0x03be; fields are in
   * alphabetical order and their indexes rise with that order throughout this class, though no
   * code should rely on it.
   */
  public static final int utils_toast_view=0x7f0d03ad;
  public static final int vidstatus_base_layout_custom_toast=0x7f0d03ae;
  public static final int vivashow_base_layout_rich_toast=0x7f0d03be;
  public static final int vivashow_common_upload_progress_bar=0x7f0d03c0;
  public static final int vivashow_download_dialog=0x7f0d03c1;
  public static final int vivashow_video_progress_bar=0x7f0d03c2;

  /**
   * Private and empty so no instance can be created, and since the class is final no subclass can
   * add a constructor; the class is only a namespace for constants.
   */
  private R$layout() {}
}
