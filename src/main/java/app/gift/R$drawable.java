/*
 * Maps each drawable name to a fixed int identifier that the Android resource system uses to find
 * the matching image, shape or animation at run time. Callers pass these values to platform calls
 * such as ImageView.setImageResource or Resources.getDrawable instead of file paths. The class
 * holds no state and runs no code beyond setting its constants. Every field is a compile-time
 * constant, so each class that reads one gets a copy of the value when it is compiled, and a
 * changed value here reaches that class only once it is recompiled.
 */
package app.gift;

/**
 * Declared final and given a private constructor below, so it cannot be subclassed or instantiated
 * from outside, and every member is reached through the class name.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class, and every later field is larger than the one before
   * it. So listing order matches value order even where name order breaks, as
   * qualerex_custom_tips_bg near the end shows. The values are not contiguous: the next field is
   * 2131230767, six higher, so adding one to an identifier does not land on another drawable
   * listed here.
   */
  public static final int a_custom_tips_bg = 2131230761;
  
  /**
   * Because each field is a constant variable, it can serve as a case label in a switch over a
   * drawable identifier, which a non-final or computed field could not.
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
  
  public static final int abc_vector_test = 2131230845;
  
  /**
   * The twenty-four airplane frames hold consecutive values from 2131230855 to 2131230878, so
   * frame n equals airplane_00000 plus n. For n = 23 that gives 2131230855 + 23 = 2131230878. The
   * zero-padded five-digit suffix keeps name order equal to frame order, which the unpadded girl_,
   * icon_charm_ and icon_level_ groups below do not.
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
   * Ordering the names as text puts the 5 entry after 50. So app_fans_level_10bg holds the
   * smallest value of the ten, 2131230894, and app_fans_level_5bg holds the largest, 2131230903.
   * Walking this group by offset from the 10 entry reaches level 5 last, not first. Resolving each
   * level through its own field name avoids depending on that order.
   */
  public static final int app_fans_level_10bg = 2131230894;
  
  public static final int app_fans_level_15bg = 2131230895;
  
  public static final int app_fans_level_20bg = 2131230896;
  
  public static final int app_fans_level_25bg = 2131230897;
  
  public static final int app_fans_level_30bg = 2131230898;
  
  public static final int app_fans_level_35bg = 2131230899;
  
  public static final int app_fans_level_40bg = 2131230900;
  
  public static final int app_fans_level_45bg = 2131230901;
  
  public static final int app_fans_level_50bg = 2131230902;
  
  public static final int app_fans_level_5bg = 2131230903;
  
  public static final int avd_hide_password = 2131230959;
  
  public static final int avd_show_password = 2131230960;
  
  public static final int bg_bottomsheet = 2131230982;
  
  public static final int bga_baseadapter_divider_shape = 2131230985;
  
  public static final int bga_baseadapter_white_gray = 2131230986;
  
  public static final int bga_pp_rotate_progress_bar = 2131230987;
  
  public static final int bga_pp_selector_btn_confirm = 2131230988;
  
  public static final int bga_pp_selector_item_folder = 2131230989;
  
  public static final int bga_pp_shape_dialog_bg = 2131230990;
  
  public static final int bga_pp_shape_photo_folder_pw_bg = 2131230991;
  
  public static final int box_open_time_bg = 2131230993;
  
  public static final int brvah_sample_footer_loading = 2131230994;
  
  public static final int brvah_sample_footer_loading_progress = 2131230995;
  
  public static final int btn_checkbox_checked_mtrl = 2131231002;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231003;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231004;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231005;
  
  public static final int btn_radio_off_mtrl = 2131231012;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231013;
  
  public static final int btn_radio_on_mtrl = 2131231014;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231015;
  
  public static final int button_7c40ff_bg_24_with_stroke = 2131231026;
  
  public static final int check_box_nol = 2131231037;
  
  public static final int check_box_sel = 2131231038;
  
  public static final int checkbox_style = 2131231039;
  
  public static final int color_f6f6f6 = 2131231044;
  
  public static final int common_full_open_on_phone = 2131231045;
  
  public static final int common_google_signin_btn_icon_dark = 2131231046;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231047;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231048;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231049;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231050;
  
  public static final int common_google_signin_btn_icon_light = 2131231051;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231052;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231053;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231054;
  
  public static final int common_google_signin_btn_text_dark = 2131231055;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231056;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231057;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231058;
  
  public static final int common_google_signin_btn_text_disabled = 2131231059;
  
  public static final int common_google_signin_btn_text_light = 2131231060;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231061;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231062;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231063;
  
  /**
   * The flag entries run in name order from 2131231067 here to 2131231253 at country_flag_zw. Most
   * suffixes have two letters, but com, cpv, gnb, gnq, mrt and tls have three. Code that builds a
   * flag name from a code string must supply exactly the suffix shown here, because nothing in
   * this class maps one form to the other.
   */
  public static final int country_flag_ad = 2131231067;
  
  public static final int country_flag_ae = 2131231068;
  
  public static final int country_flag_af = 2131231069;
  
  public static final int country_flag_ag = 2131231070;
  
  public static final int country_flag_ai = 2131231071;
  
  public static final int country_flag_al = 2131231072;
  
  public static final int country_flag_am = 2131231073;
  
  public static final int country_flag_ao = 2131231074;
  
  public static final int country_flag_ar = 2131231075;
  
  public static final int country_flag_at = 2131231076;
  
  public static final int country_flag_au = 2131231077;
  
  public static final int country_flag_az = 2131231078;
  
  public static final int country_flag_bb = 2131231079;
  
  public static final int country_flag_bd = 2131231080;
  
  public static final int country_flag_be = 2131231081;
  
  public static final int country_flag_bf = 2131231082;
  
  public static final int country_flag_bg = 2131231083;
  
  public static final int country_flag_bh = 2131231084;
  
  public static final int country_flag_bi = 2131231085;
  
  public static final int country_flag_bj = 2131231086;
  
  public static final int country_flag_bm = 2131231087;
  
  public static final int country_flag_bn = 2131231088;
  
  public static final int country_flag_bo = 2131231089;
  
  public static final int country_flag_br = 2131231090;
  
  public static final int country_flag_bs = 2131231091;
  
  public static final int country_flag_bw = 2131231092;
  
  public static final int country_flag_by = 2131231093;
  
  public static final int country_flag_bz = 2131231094;
  
  public static final int country_flag_ca = 2131231095;
  
  public static final int country_flag_cf = 2131231096;
  
  public static final int country_flag_cg = 2131231097;
  
  public static final int country_flag_ch = 2131231098;
  
  public static final int country_flag_ck = 2131231099;
  
  public static final int country_flag_cl = 2131231100;
  
  public static final int country_flag_cm = 2131231101;
  
  public static final int country_flag_cn = 2131231102;
  
  public static final int country_flag_co = 2131231103;
  
  public static final int country_flag_com = 2131231104;
  
  public static final int country_flag_cpv = 2131231105;
  
  public static final int country_flag_cr = 2131231106;
  
  public static final int country_flag_cu = 2131231107;
  
  public static final int country_flag_cy = 2131231108;
  
  public static final int country_flag_cz = 2131231109;
  
  public static final int country_flag_de = 2131231110;
  
  public static final int country_flag_dj = 2131231111;
  
  public static final int country_flag_dk = 2131231112;
  
  public static final int country_flag_do = 2131231113;
  
  public static final int country_flag_dz = 2131231114;
  
  public static final int country_flag_ec = 2131231115;
  
  public static final int country_flag_ee = 2131231116;
  
  public static final int country_flag_eg = 2131231117;
  
  public static final int country_flag_es = 2131231118;
  
  public static final int country_flag_et = 2131231119;
  
  public static final int country_flag_fi = 2131231120;
  
  public static final int country_flag_fj = 2131231121;
  
  public static final int country_flag_fr = 2131231122;
  
  public static final int country_flag_ga = 2131231123;
  
  public static final int country_flag_gb = 2131231124;
  
  public static final int country_flag_gd = 2131231125;
  
  public static final int country_flag_ge = 2131231126;
  
  public static final int country_flag_gf = 2131231127;
  
  public static final int country_flag_gh = 2131231128;
  
  public static final int country_flag_gi = 2131231129;
  
  public static final int country_flag_gm = 2131231130;
  
  public static final int country_flag_gn = 2131231131;
  
  public static final int country_flag_gnb = 2131231132;
  
  public static final int country_flag_gnq = 2131231133;
  
  public static final int country_flag_gr = 2131231134;
  
  public static final int country_flag_gt = 2131231135;
  
  public static final int country_flag_gu = 2131231136;
  
  public static final int country_flag_gy = 2131231137;
  
  public static final int country_flag_hk = 2131231138;
  
  public static final int country_flag_hn = 2131231139;
  
  public static final int country_flag_ht = 2131231140;
  
  public static final int country_flag_hu = 2131231141;
  
  public static final int country_flag_id = 2131231142;
  
  public static final int country_flag_ie = 2131231143;
  
  public static final int country_flag_il = 2131231144;
  
  public static final int country_flag_in = 2131231145;
  
  public static final int country_flag_iq = 2131231146;
  
  public static final int country_flag_ir = 2131231147;
  
  public static final int country_flag_is = 2131231148;
  
  public static final int country_flag_it = 2131231149;
  
  public static final int country_flag_jm = 2131231150;
  
  public static final int country_flag_jo = 2131231151;
  
  public static final int country_flag_jp = 2131231152;
  
  public static final int country_flag_ke = 2131231153;
  
  public static final int country_flag_kg = 2131231154;
  
  public static final int country_flag_kh = 2131231155;
  
  public static final int country_flag_kp = 2131231156;
  
  public static final int country_flag_kr = 2131231157;
  
  public static final int country_flag_kw = 2131231158;
  
  public static final int country_flag_kz = 2131231159;
  
  public static final int country_flag_la = 2131231160;
  
  public static final int country_flag_lb = 2131231161;
  
  public static final int country_flag_lc = 2131231162;
  
  public static final int country_flag_li = 2131231163;
  
  public static final int country_flag_lk = 2131231164;
  
  public static final int country_flag_lr = 2131231165;
  
  public static final int country_flag_ls = 2131231166;
  
  public static final int country_flag_lt = 2131231167;
  
  public static final int country_flag_lu = 2131231168;
  
  public static final int country_flag_lv = 2131231169;
  
  public static final int country_flag_ly = 2131231170;
  
  public static final int country_flag_ma = 2131231171;
  
  public static final int country_flag_mc = 2131231172;
  
  public static final int country_flag_md = 2131231173;
  
  public static final int country_flag_mg = 2131231174;
  
  public static final int country_flag_ml = 2131231175;
  
  public static final int country_flag_mm = 2131231176;
  
  public static final int country_flag_mn = 2131231177;
  
  public static final int country_flag_mo = 2131231178;
  
  public static final int country_flag_mrt = 2131231179;
  
  public static final int country_flag_ms = 2131231180;
  
  public static final int country_flag_mt = 2131231181;
  
  public static final int country_flag_mu = 2131231182;
  
  public static final int country_flag_mv = 2131231183;
  
  public static final int country_flag_mw = 2131231184;
  
  public static final int country_flag_mx = 2131231185;
  
  public static final int country_flag_my = 2131231186;
  
  public static final int country_flag_mz = 2131231187;
  
  public static final int country_flag_na = 2131231188;
  
  public static final int country_flag_ne = 2131231189;
  
  public static final int country_flag_ng = 2131231190;
  
  public static final int country_flag_ni = 2131231191;
  
  public static final int country_flag_nl = 2131231192;
  
  public static final int country_flag_no = 2131231193;
  
  public static final int country_flag_np = 2131231194;
  
  public static final int country_flag_nr = 2131231195;
  
  public static final int country_flag_nz = 2131231196;
  
  public static final int country_flag_om = 2131231197;
  
  public static final int country_flag_pa = 2131231198;
  
  public static final int country_flag_pe = 2131231199;
  
  public static final int country_flag_pf = 2131231200;
  
  public static final int country_flag_pg = 2131231201;
  
  public static final int country_flag_ph = 2131231202;
  
  public static final int country_flag_pk = 2131231203;
  
  public static final int country_flag_pl = 2131231204;
  
  public static final int country_flag_pr = 2131231205;
  
  public static final int country_flag_ps = 2131231206;
  
  public static final int country_flag_pt = 2131231207;
  
  public static final int country_flag_py = 2131231208;
  
  public static final int country_flag_qa = 2131231209;
  
  public static final int country_flag_ro = 2131231210;
  
  public static final int country_flag_ru = 2131231211;
  
  public static final int country_flag_sa = 2131231212;
  
  public static final int country_flag_sb = 2131231213;
  
  public static final int country_flag_sc = 2131231214;
  
  public static final int country_flag_sd = 2131231215;
  
  public static final int country_flag_se = 2131231216;
  
  public static final int country_flag_sg = 2131231217;
  
  public static final int country_flag_si = 2131231218;
  
  public static final int country_flag_sk = 2131231219;
  
  public static final int country_flag_sl = 2131231220;
  
  public static final int country_flag_sm = 2131231221;
  
  public static final int country_flag_sn = 2131231222;
  
  public static final int country_flag_so = 2131231223;
  
  public static final int country_flag_sr = 2131231224;
  
  public static final int country_flag_st = 2131231225;
  
  public static final int country_flag_sv = 2131231226;
  
  public static final int country_flag_sy = 2131231227;
  
  public static final int country_flag_sz = 2131231228;
  
  public static final int country_flag_td = 2131231229;
  
  public static final int country_flag_tg = 2131231230;
  
  public static final int country_flag_th = 2131231231;
  
  public static final int country_flag_tj = 2131231232;
  
  public static final int country_flag_tls = 2131231233;
  
  public static final int country_flag_tm = 2131231234;
  
  public static final int country_flag_tn = 2131231235;
  
  public static final int country_flag_to = 2131231236;
  
  public static final int country_flag_tr = 2131231237;
  
  public static final int country_flag_tt = 2131231238;
  
  public static final int country_flag_tw = 2131231239;
  
  public static final int country_flag_tz = 2131231240;
  
  public static final int country_flag_ua = 2131231241;
  
  public static final int country_flag_ug = 2131231242;
  
  public static final int country_flag_us = 2131231243;
  
  public static final int country_flag_uy = 2131231244;
  
  public static final int country_flag_uz = 2131231245;
  
  public static final int country_flag_vc = 2131231246;
  
  public static final int country_flag_ve = 2131231247;
  
  public static final int country_flag_vn = 2131231248;
  
  public static final int country_flag_ye = 2131231249;
  
  public static final int country_flag_yu = 2131231250;
  
  public static final int country_flag_za = 2131231251;
  
  public static final int country_flag_zr = 2131231252;
  
  public static final int country_flag_zw = 2131231253;
  
  public static final int custom_dialog_download_cancel = 2131231260;
  
  /**
   * The three size suffixes 14, 24 and 32 sit on the consecutive values 2131231261 to 2131231263,
   * so a size cannot be derived from an offset. The next entry, dateu_purchase_coins_small, jumps
   * to 2131231268.
   */
  public static final int dateu_coins_14 = 2131231261;
  
  public static final int dateu_coins_24 = 2131231262;
  
  public static final int dateu_coins_32 = 2131231263;
  
  public static final int dateu_purchase_coins_small = 2131231268;
  
  public static final int design_bottom_navigation_item_background = 2131231271;
  
  public static final int design_fab_background = 2131231272;
  
  public static final int design_ic_visibility = 2131231273;
  
  public static final int design_ic_visibility_off = 2131231274;
  
  public static final int design_password_eye = 2131231275;
  
  public static final int design_snackbar_background = 2131231276;
  
  public static final int dialog_white_close = 2131231278;
  
  public static final int filter_selelct_icon = 2131231290;
  
  public static final int filter_unselelct_icon = 2131231291;
  
  public static final int float_screen_go = 2131231297;
  
  /**
   * The seventeen girl_ entries are consecutive, 2131231319 to 2131231335, but they are ordered by
   * name as text, so girl_10 through girl_17 sit between girl_1 and girl_2. Adding n - 1 to girl_1
   * gives girl_n only for n = 1. For n = 2 it yields 2131231320, which is girl_10, while girl_2 is
   * 2131231328.
   */
  public static final int girl_1 = 2131231319;
  
  public static final int girl_10 = 2131231320;
  
  public static final int girl_11 = 2131231321;
  
  public static final int girl_12 = 2131231322;
  
  public static final int girl_13 = 2131231323;
  
  public static final int girl_14 = 2131231324;
  
  public static final int girl_15 = 2131231325;
  
  public static final int girl_16 = 2131231326;
  
  public static final int girl_17 = 2131231327;
  
  public static final int girl_2 = 2131231328;
  
  public static final int girl_3 = 2131231329;
  
  public static final int girl_4 = 2131231330;
  
  public static final int girl_5 = 2131231331;
  
  public static final int girl_6 = 2131231332;
  
  public static final int girl_7 = 2131231333;
  
  public static final int girl_8 = 2131231334;
  
  public static final int girl_9 = 2131231335;
  
  public static final int googleg_disabled_color_18 = 2131231342;
  
  public static final int googleg_standard_color_18 = 2131231343;
  
  public static final int guide_icon = 2131231350;
  
  public static final int ic_arrow_down_24dp = 2131231375;
  
  public static final int ic_btn_clear = 2131231389;
  
  /**
   * ic_charm_0 to ic_charm_5 have no two-digit member, so here the offset equals the suffix:
   * ic_charm_3 is 2131231396 + 3 = 2131231399. The same holds for ic_level_0 to ic_level_5 further
   * down (2131231480 to 2131231485). It does not hold for the icon_charm_ and icon_level_ sets,
   * which reach 10.
   */
  public static final int ic_charm_0 = 2131231396;
  
  public static final int ic_charm_1 = 2131231397;
  
  public static final int ic_charm_2 = 2131231398;
  
  public static final int ic_charm_3 = 2131231399;
  
  public static final int ic_charm_4 = 2131231400;
  
  public static final int ic_charm_5 = 2131231401;
  
  /**
   * The fan-level icons step by five, with an extra ic_fans_level49 between 45 and 50, and text
   * ordering moves ic_fans_level5 to just before 50. So the values 2131231435 to 2131231445 stand
   * for 10, 15, 20, 25, 30, 35, 40, 45, 49, 5, 50. This group has eleven fields while
   * app_fans_level_ above has ten, so pairing the two by position goes out of step at the ninth
   * entry.
   */
  public static final int ic_fans_level10 = 2131231435;
  
  public static final int ic_fans_level15 = 2131231436;
  
  public static final int ic_fans_level20 = 2131231437;
  
  public static final int ic_fans_level25 = 2131231438;
  
  public static final int ic_fans_level30 = 2131231439;
  
  public static final int ic_fans_level35 = 2131231440;
  
  public static final int ic_fans_level40 = 2131231441;
  
  public static final int ic_fans_level45 = 2131231442;
  
  public static final int ic_fans_level49 = 2131231443;
  
  public static final int ic_fans_level5 = 2131231444;
  
  public static final int ic_fans_level50 = 2131231445;
  
  public static final int ic_fire = 2131231454;
  
  public static final int ic_follow_add = 2131231457;
  
  public static final int ic_following_pink = 2131231458;
  
  public static final int ic_level_0 = 2131231480;
  
  public static final int ic_level_1 = 2131231481;
  
  public static final int ic_level_2 = 2131231482;
  
  public static final int ic_level_3 = 2131231483;
  
  public static final int ic_level_4 = 2131231484;
  
  public static final int ic_level_5 = 2131231485;
  
  public static final int ic_live_white = 2131231489;
  
  public static final int ic_mtrl_checked_circle = 2131231516;
  
  public static final int ic_mtrl_chip_checked_black = 2131231517;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231518;
  
  public static final int ic_mtrl_chip_close_circle = 2131231519;
  
  public static final int ic_notify_default = 2131231528;
  
  public static final int ic_pop_anchor_star = 2131231536;
  
  public static final int ic_rating_empty = 2131231542;
  
  public static final int ic_rating_filled = 2131231543;
  
  public static final int ic_support_result_first = 2131231587;
  
  public static final int ic_yiha_logo = 2131231631;
  
  public static final int icon_card_16 = 2131231639;
  
  /**
   * icon_charm_0 is 2131231640, and name order puts icon_charm_10 third, at 2131231642. So for n
   * from 2 to 9 the value is 2131231640 + n + 1, and icon_charm_5 is 2131231646. The
   * icon_im_level_ and icon_level_ groups below follow the same layout from their own first
   * values, 2131231705 and 2131231720: icon_level_2 is 2131231723.
   */
  public static final int icon_charm_0 = 2131231640;
  
  public static final int icon_charm_1 = 2131231641;
  
  public static final int icon_charm_10 = 2131231642;
  
  public static final int icon_charm_2 = 2131231643;
  
  public static final int icon_charm_3 = 2131231644;
  
  public static final int icon_charm_4 = 2131231645;
  
  public static final int icon_charm_5 = 2131231646;
  
  public static final int icon_charm_6 = 2131231647;
  
  public static final int icon_charm_7 = 2131231648;
  
  public static final int icon_charm_8 = 2131231649;
  
  public static final int icon_charm_9 = 2131231650;
  
  /**
   * The icon_country_ set is separate from the country_flag_ set and keyed by full names instead
   * of short suffixes. Three more country images appear later under the iv_country_ prefix, at
   * 2131231859 to 2131231861. A lookup by country must know which prefix holds the image it needs.
   */
  public static final int icon_country_algeria = 2131231656;
  
  public static final int icon_country_bahrain = 2131231657;
  
  public static final int icon_country_brazil = 2131231658;
  
  public static final int icon_country_china = 2131231659;
  
  public static final int icon_country_colombia = 2131231660;
  
  public static final int icon_country_egypt = 2131231661;
  
  public static final int icon_country_india = 2131231662;
  
  public static final int icon_country_indonesia = 2131231663;
  
  public static final int icon_country_iraq = 2131231664;
  
  public static final int icon_country_kuwait = 2131231665;
  
  public static final int icon_country_lebanon = 2131231666;
  
  public static final int icon_country_libye = 2131231667;
  
  public static final int icon_country_mengjialaguo = 2131231668;
  
  public static final int icon_country_morocco = 2131231669;
  
  public static final int icon_country_nepal = 2131231670;
  
  public static final int icon_country_oman = 2131231671;
  
  public static final int icon_country_pakistan = 2131231672;
  
  public static final int icon_country_palestine = 2131231673;
  
  public static final int icon_country_philippines = 2131231674;
  
  public static final int icon_country_qatar = 2131231675;
  
  public static final int icon_country_russia = 2131231676;
  
  public static final int icon_country_saudi = 2131231677;
  
  public static final int icon_country_tunisia = 2131231678;
  
  public static final int icon_country_ukraine = 2131231679;
  
  public static final int icon_country_unit_arab = 2131231680;
  
  public static final int icon_country_venezuela = 2131231681;
  
  public static final int icon_country_vietnam = 2131231682;
  
  public static final int icon_country_yemen = 2131231683;
  
  public static final int icon_diamond_14 = 2131231692;
  
  public static final int icon_im_level_0 = 2131231705;
  
  public static final int icon_im_level_1 = 2131231706;
  
  public static final int icon_im_level_10 = 2131231707;
  
  public static final int icon_im_level_2 = 2131231708;
  
  public static final int icon_im_level_3 = 2131231709;
  
  public static final int icon_im_level_4 = 2131231710;
  
  public static final int icon_im_level_5 = 2131231711;
  
  public static final int icon_im_level_6 = 2131231712;
  
  public static final int icon_im_level_7 = 2131231713;
  
  public static final int icon_im_level_8 = 2131231714;
  
  public static final int icon_im_level_9 = 2131231715;
  
  public static final int icon_level_0 = 2131231720;
  
  public static final int icon_level_1 = 2131231721;
  
  public static final int icon_level_10 = 2131231722;
  
  public static final int icon_level_2 = 2131231723;
  
  public static final int icon_level_3 = 2131231724;
  
  public static final int icon_level_4 = 2131231725;
  
  public static final int icon_level_5 = 2131231726;
  
  public static final int icon_level_6 = 2131231727;
  
  public static final int icon_level_7 = 2131231728;
  
  public static final int icon_level_8 = 2131231729;
  
  public static final int icon_level_9 = 2131231730;
  
  public static final int icon_seat = 2131231760;
  
  public static final int iv_activity_back_left = 2131231791;
  
  public static final int iv_avatar_defalut = 2131231796;
  
  public static final int iv_baotop_0 = 2131231797;
  
  public static final int iv_baotop_1 = 2131231798;
  
  public static final int iv_baotop_2 = 2131231799;
  
  public static final int iv_charm_bg_0 = 2131231827;
  
  public static final int iv_charm_bg_1 = 2131231828;
  
  public static final int iv_close_rule = 2131231836;
  
  public static final int iv_close_white = 2131231838;
  
  public static final int iv_coin_not_transparent = 2131231844;
  
  public static final int iv_common_default_video = 2131231849;
  
  public static final int iv_common_dou = 2131231850;
  
  public static final int iv_common_white_png = 2131231851;
  
  public static final int iv_country_jordan = 2131231859;
  
  public static final int iv_country_syria = 2131231860;
  
  public static final int iv_country_turkey = 2131231861;
  
  public static final int iv_dialog_close_white = 2131231874;
  
  public static final int iv_diamond_sign = 2131231878;
  
  public static final int iv_diamond_signday7 = 2131231879;
  
  public static final int iv_freecall_bg = 2131231883;
  
  public static final int iv_game_fragment_bg = 2131231886;
  
  public static final int iv_head_samll_round = 2131231919;
  
  public static final int iv_honor_card_head = 2131231929;
  
  public static final int iv_honor_star = 2131231930;
  
  public static final int iv_honor_star_gry = 2131231931;
  
  public static final int iv_honor_star_gry_2 = 2131231932;
  
  public static final int iv_honor_star_middle = 2131231933;
  
  public static final int iv_host_invite = 2131231935;
  
  /**
   * iv_level_bg_ starts at 1 rather than 0, so level n maps to 2131231938 + n for n from 1 to 5,
   * and there is no field for 0. The iv_rich_bg_ group below does cover 0 to 5, from 2131232026.
   */
  public static final int iv_level_bg_1 = 2131231939;
  
  public static final int iv_level_bg_2 = 2131231940;
  
  public static final int iv_level_bg_3 = 2131231941;
  
  public static final int iv_level_bg_4 = 2131231942;
  
  public static final int iv_level_bg_5 = 2131231943;
  
  public static final int iv_litter_heart = 2131231947;
  
  public static final int iv_litter_heart_white = 2131231948;
  
  public static final int iv_luckpan_go = 2131231959;
  
  public static final int iv_report_black = 2131232013;
  
  public static final int iv_report_heng = 2131232014;
  
  public static final int iv_rich_bg_0 = 2131232026;
  
  public static final int iv_rich_bg_1 = 2131232027;
  
  public static final int iv_rich_bg_2 = 2131232028;
  
  public static final int iv_rich_bg_3 = 2131232029;
  
  public static final int iv_rich_bg_4 = 2131232030;
  
  public static final int iv_rich_bg_5 = 2131232031;
  
  public static final int iv_sign_luck_pan = 2131232068;
  
  public static final int iv_star_half = 2131232075;
  
  /**
   * iv_tag_1 to iv_tag_9 are consecutive from 2131232108 to 2131232116 and use only single-digit
   * suffixes. Name order and numeric order therefore agree, and tag n is 2131232107 + n.
   */
  public static final int iv_tag_1 = 2131232108;
  
  public static final int iv_tag_2 = 2131232109;
  
  public static final int iv_tag_3 = 2131232110;
  
  public static final int iv_tag_4 = 2131232111;
  
  public static final int iv_tag_5 = 2131232112;
  
  public static final int iv_tag_6 = 2131232113;
  
  public static final int iv_tag_7 = 2131232114;
  
  public static final int iv_tag_8 = 2131232115;
  
  public static final int iv_tag_9 = 2131232116;
  
  public static final int iv_vip_congratulation = 2131232126;
  
  /**
   * The online-dot entries share consecutive values 2131232173 to 2131232177, with
   * live_dateu_online_time_ago next at 2131232178. Their suffixes are words, not numbers, so each
   * state is selected through its own field rather than by an index.
   */
  public static final int live_dateu_online_dot = 2131232173;
  
  public static final int live_dateu_online_dot_2 = 2131232174;
  
  public static final int live_dateu_online_dot_busy = 2131232175;
  
  public static final int live_dateu_online_dot_off = 2131232176;
  
  public static final int live_dateu_online_dot_offline = 2131232177;
  
  public static final int live_dateu_online_time_ago = 2131232178;
  
  public static final int live_fill_avatar = 2131232185;
  
  public static final int live_fill_female_off = 2131232190;
  
  public static final int live_fill_female_on = 2131232191;
  
  public static final int live_fill_male_off = 2131232195;
  
  public static final int live_fill_male_on = 2131232196;
  
  public static final int live_gift_small_coins = 2131232212;
  
  public static final int live_loading_src = 2131232225;
  
  public static final int live_loading_view_bg = 2131232226;
  
  public static final int live_room_avatar_boy = 2131232303;
  
  public static final int live_room_avatar_girl = 2131232304;
  
  public static final int live_room_bg_default = 2131232306;
  
  public static final int live_room_gift_bg = 2131232317;
  
  public static final int live_room_gift_number_arrow_down = 2131232319;
  
  public static final int live_room_gift_select = 2131232323;
  
  public static final int live_room_gift_select_new = 2131232325;
  
  public static final int living_bg = 2131232384;
  
  public static final int material_ic_calendar_black_24dp = 2131232431;
  
  public static final int material_ic_clear_black_24dp = 2131232432;
  
  public static final int material_ic_edit_black_24dp = 2131232433;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232434;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232435;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131232436;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131232437;
  
  public static final int metu_pic_place_holder = 2131232439;
  
  public static final int mine_bean_coins = 2131232440;
  
  public static final int mine_purchase_coins = 2131232444;
  
  public static final int module_gift_panel_bg = 2131232449;
  
  public static final int module_gift_pop_choose_purchase = 2131232450;
  
  public static final int module_gift_sendgift_bg = 2131232451;
  
  public static final int module_gift_shape_gray_react = 2131232452;
  
  public static final int module_gift_shape_green_react_act = 2131232453;
  
  public static final int module_gift_shape_green_react_pressed = 2131232454;
  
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
  
  public static final int noka_gift_bg = 2131232495;
  
  public static final int noka_gift_number_bg = 2131232496;
  
  public static final int noka_gift_selector = 2131232497;
  
  public static final int noka_gift_send_target_bg = 2131232498;
  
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
  
  public static final int progress_layer_list = 2131232539;
  
  public static final int progress_layer_list_temp = 2131232540;
  
  public static final int progress_upload_layer_list = 2131232542;
  
  public static final int recharge_item_choose_pay_finish = 2131232873;
  
  public static final int room_box_open_top_bg = 2131232892;
  
  public static final int room_box_top_bg = 2131232893;
  
  public static final int shape_10r_l_t_b_000000 = 2131233073;
  
  public static final int shape_10r_s_10_ffffff = 2131233077;
  
  public static final int shape_12r_30ffffff = 2131233092;
  
  public static final int shape_12r_4d94ff = 2131233093;
  
  public static final int shape_12r_black_p50 = 2131233099;
  
  public static final int shape_12r_ff5f9d = 2131233109;
  
  public static final int shape_12r_white_p10 = 2131233119;
  
  public static final int shape_14r_ff326f = 2131233127;
  
  public static final int shape_16r_b_l_7c40ff = 2131233146;
  
  public static final int shape_16r_b_r_7c40ff = 2131233147;
  
  public static final int shape_18r_25d4d0 = 2131233168;
  
  public static final int shape_18r_f5f6f8 = 2131233173;
  
  public static final int shape_20r_f4f6f9 = 2131233182;
  
  public static final int shape_24r_7d41ff = 2131233225;
  
  public static final int shape_24r_cc49ff_993bff = 2131233227;
  
  public static final int shape_28r_t_white = 2131233237;
  
  public static final int shape_f1f4f8_r8 = 2131233358;
  
  public static final int shape_ff8100 = 2131233380;
  
  public static final int shape_g_f85be0_f04463 = 2131233404;
  
  public static final int shape_in_party_bg = 2131233428;
  
  public static final int shape_qinbg = 2131233465;
  
  public static final int shape_r27_1affff = 2131233490;
  
  public static final int shape_recharge_only_room = 2131233510;
  
  public static final int shape_white_radis_16 = 2131233585;
  
  public static final int small_arrow_right = 2131233593;
  
  public static final int tamipro_pic_place_holder = 2131233617;
  
  public static final int test_custom_background = 2131233620;
  
  public static final int test_level_drawable = 2131233621;
  
  /**
   * The bare theme_button_bg is 2131233622, followed by suffixed entries in text order: 10, 12,
   * 16, 18, 21, 24 and 30, then 6 and 8 at 2131233630 and 2131233631. The suffixes are unevenly
   * spaced and the single-digit ones come last, so a suffix cannot be turned into an identifier by
   * arithmetic.
   */
  public static final int theme_button_bg = 2131233622;
  
  public static final int theme_button_bg_10 = 2131233623;
  
  public static final int theme_button_bg_12 = 2131233624;
  
  public static final int theme_button_bg_16 = 2131233625;
  
  public static final int theme_button_bg_18 = 2131233626;
  
  public static final int theme_button_bg_21 = 2131233627;
  
  public static final int theme_button_bg_24 = 2131233628;
  
  public static final int theme_button_bg_30 = 2131233629;
  
  public static final int theme_button_bg_6 = 2131233630;
  
  public static final int theme_button_bg_8 = 2131233631;
  
  /**
   * This value is two above theme_button_bg_8, leaving 2131233632 with no field here, another gap
   * that offset-based stepping would land in.
   */
  public static final int theme_button_bg_oval = 2131233633;
  
  public static final int toast = 2131233637;
  
  public static final int toast_bg = 2131233638;
  
  public static final int tooltip_frame_dark = 2131233639;
  
  public static final int tooltip_frame_light = 2131233640;
  
  /**
   * The ucrop_ entries run consecutively from 2131233776 to 2131233794 with no other prefix
   * between them. Several come as a plain image and an _unselected image whose values differ by
   * one, for example ucrop_ic_crop at 2131233778 and ucrop_ic_crop_unselected at 2131233779. The
   * rotate and scale pairs follow the same pattern.
   */
  public static final int ucrop_crop = 2131233776;
  
  public static final int ucrop_ic_angle = 2131233777;
  
  public static final int ucrop_ic_crop = 2131233778;
  
  public static final int ucrop_ic_crop_unselected = 2131233779;
  
  public static final int ucrop_ic_cross = 2131233780;
  
  public static final int ucrop_ic_done = 2131233781;
  
  public static final int ucrop_ic_next = 2131233782;
  
  public static final int ucrop_ic_reset = 2131233783;
  
  public static final int ucrop_ic_rotate = 2131233784;
  
  public static final int ucrop_ic_rotate_unselected = 2131233785;
  
  public static final int ucrop_ic_scale = 2131233786;
  
  public static final int ucrop_ic_scale_unselected = 2131233787;
  
  public static final int ucrop_rotate = 2131233788;
  
  public static final int ucrop_scale = 2131233789;
  
  public static final int ucrop_shadow_upside = 2131233790;
  
  public static final int ucrop_vector_ic_crop = 2131233791;
  
  public static final int ucrop_vector_loader = 2131233792;
  
  public static final int ucrop_vector_loader_animated = 2131233793;
  
  public static final int ucrop_wrapper_controls_shape = 2131233794;
  
  public static final int user_sex_female = 2131233807;
  
  public static final int user_sex_male = 2131233808;
  
  public static final int utils_toast_bg = 2131233809;
  
  public static final int vidstatus_base_toast_failed_n = 2131233811;
  
  public static final int vidstatus_base_toast_notice_n = 2131233812;
  
  public static final int vidstatus_base_toast_success_n = 2131233813;
  
  public static final int vidstatus_user_personal_default_no_gender = 2131233815;
  
  public static final int vivashow_base_ripple_f6f6f6 = 2131233817;
  
  public static final int vivashow_base_ripple_green = 2131233818;
  
  public static final int vivashow_base_ripple_white = 2131233819;
  
  public static final int xy_shadow_bg = 2131233821;
  
  public static final int yiha_dialog_bg = 2131233824;
  
  /**
   * This entry breaks name order: it sits after yiha_dialog_bg and before the zily_ group. Its
   * value, 2131233839, still fits the rising sequence, 15 above yiha_dialog_bg's 2131233824 and
   * one below zily_gift_bg. A binary search of this list by name would miss it, while a search by
   * value would still work.
   */
  public static final int qualerex_custom_tips_bg = 2131233839;
  
  /**
   * The zily_ fields hold the nine largest values in the class, consecutive from 2131233840 to
   * 2131233848, with zily_purchase_coins as the maximum.
   */
  public static final int zily_gift_bg = 2131233840;
  
  public static final int zily_gift_divide_line = 2131233841;
  
  public static final int zily_gift_number_bg = 2131233842;
  
  public static final int zily_gift_pop_bg = 2131233843;
  
  public static final int zily_gift_selector = 2131233844;
  
  public static final int zily_gift_send_bg = 2131233845;
  
  public static final int zily_gift_send_gradient_bg = 2131233846;
  
  public static final int zily_gift_send_target_bg = 2131233847;
  
  public static final int zily_purchase_coins = 2131233848;
  
  /**
   * Private, so no instance can be created from outside. Nothing here reads instance state, so an
   * instance would carry no information.
   */
  private R$drawable() {}
}
