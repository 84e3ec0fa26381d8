/*
 * Holds a flat table of public static final int constants, each pairing a name with a fixed
 * number, read elsewhere by static reference such as Drawables.payu_lock. There are no methods, no
 * mutable state and no call order to respect. Each initializer is a literal, so every field is a
 * compile-time constant, and the values rise strictly from the first entry to the last. Because
 * they rise strictly, no two names share a number.
 */
package com.payu.ui;

/**
 * Being abstract, the class cannot be created with new, and its members are reached through the
 * class name. Java copies the value of each constant into every class that reads it when that
 * class is compiled. A changed number here therefore reaches other classes only after they are
 * recompiled too. Compile-time constants can also appear as switch case labels, and a duplicate
 * number between two fields here would make such a switch fail to compile.
 */
public abstract class Drawables {
/**
 * From here through abc_vector_test the values run without a gap: 2131230752 plus 78 gives
 * 2131230830, one step for each of the 79 entries in this run.
 */
public static final int abc_ab_share_pack_mtrl_alpha = 2131230752;
public static final int abc_action_bar_item_background_material = 2131230753;
public static final int abc_btn_borderless_material = 2131230754;
public static final int abc_btn_check_material = 2131230755;
public static final int abc_btn_check_material_anim = 2131230756;
public static final int abc_btn_check_to_on_mtrl_000 = 2131230757;
public static final int abc_btn_check_to_on_mtrl_015 = 2131230758;
public static final int abc_btn_colored_material = 2131230759;
public static final int abc_btn_default_mtrl_shape = 2131230760;
public static final int abc_btn_radio_material = 2131230761;
public static final int abc_btn_radio_material_anim = 2131230762;
public static final int abc_btn_radio_to_on_mtrl_000 = 2131230763;
public static final int abc_btn_radio_to_on_mtrl_015 = 2131230764;
public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230765;
public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230766;
public static final int abc_cab_background_internal_bg = 2131230767;
public static final int abc_cab_background_top_material = 2131230768;
public static final int abc_cab_background_top_mtrl_alpha = 2131230769;
public static final int abc_control_background_material = 2131230770;
public static final int abc_dialog_material_background = 2131230771;
public static final int abc_edit_text_material = 2131230772;
public static final int abc_ic_ab_back_material = 2131230773;
public static final int abc_ic_arrow_drop_right_black_24dp = 2131230774;
public static final int abc_ic_clear_material = 2131230775;
public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230776;
public static final int abc_ic_go_search_api_material = 2131230777;
public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230778;
public static final int abc_ic_menu_cut_mtrl_alpha = 2131230779;
public static final int abc_ic_menu_overflow_material = 2131230780;
public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230781;
public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230782;
public static final int abc_ic_menu_share_mtrl_alpha = 2131230783;
public static final int abc_ic_search_api_material = 2131230784;
public static final int abc_ic_voice_search_api_material = 2131230785;
public static final int abc_item_background_holo_dark = 2131230786;
public static final int abc_item_background_holo_light = 2131230787;
public static final int abc_list_divider_material = 2131230788;
public static final int abc_list_divider_mtrl_alpha = 2131230789;
public static final int abc_list_focused_holo = 2131230790;
public static final int abc_list_longpressed_holo = 2131230791;
public static final int abc_list_pressed_holo_dark = 2131230792;
public static final int abc_list_pressed_holo_light = 2131230793;
public static final int abc_list_selector_background_transition_holo_dark = 2131230794;
public static final int abc_list_selector_background_transition_holo_light = 2131230795;
public static final int abc_list_selector_disabled_holo_dark = 2131230796;
public static final int abc_list_selector_disabled_holo_light = 2131230797;
public static final int abc_list_selector_holo_dark = 2131230798;
public static final int abc_list_selector_holo_light = 2131230799;
public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230800;
public static final int abc_popup_background_mtrl_mult = 2131230801;
public static final int abc_ratingbar_indicator_material = 2131230802;
public static final int abc_ratingbar_material = 2131230803;
public static final int abc_ratingbar_small_material = 2131230804;
public static final int abc_scrubber_control_off_mtrl_alpha = 2131230805;
public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230806;
public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230807;
public static final int abc_scrubber_primary_mtrl_alpha = 2131230808;
public static final int abc_scrubber_track_mtrl_alpha = 2131230809;
public static final int abc_seekbar_thumb_material = 2131230810;
public static final int abc_seekbar_tick_mark_material = 2131230811;
public static final int abc_seekbar_track_material = 2131230812;
public static final int abc_spinner_mtrl_am_alpha = 2131230813;
public static final int abc_spinner_textfield_background_material = 2131230814;
public static final int abc_star_black_48dp = 2131230815;
public static final int abc_star_half_black_48dp = 2131230816;
public static final int abc_switch_thumb_material = 2131230817;
public static final int abc_switch_track_mtrl_alpha = 2131230818;
public static final int abc_tab_indicator_material = 2131230819;
public static final int abc_tab_indicator_mtrl_alpha = 2131230820;
public static final int abc_text_cursor_material = 2131230821;
public static final int abc_text_select_handle_left_mtrl = 2131230822;
public static final int abc_text_select_handle_middle_mtrl = 2131230823;
public static final int abc_text_select_handle_right_mtrl = 2131230824;
public static final int abc_textfield_activated_mtrl_alpha = 2131230825;
public static final int abc_textfield_default_mtrl_alpha = 2131230826;
public static final int abc_textfield_search_activated_mtrl_alpha = 2131230827;
public static final int abc_textfield_search_default_mtrl_alpha = 2131230828;
public static final int abc_textfield_search_material = 2131230829;
public static final int abc_vector_test = 2131230830;
/**
 * The numbering skips ahead here: 2131230859 is 29 above the previous 2131230830. The values are
 * ascending but not contiguous across groups, so a number cannot be derived from its neighbours.
 * The two password entries sit on adjacent values.
 */
public static final int avd_hide_password = 2131230859;
public static final int avd_show_password = 2131230860;
/**
 * These two values differ by three, 2131230882 and 2131230885, another place where the sequence
 * skips.
 */
public static final int bg_bottom_sheet_handle = 2131230882;
public static final int bg_circle = 2131230885;
/**
 * The eight entries from here run consecutively from 2131230909 to 2131230916, one value per
 * entry.
 */
public static final int btn_checkbox_checked_mtrl = 2131230909;
public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230910;
public static final int btn_checkbox_unchecked_mtrl = 2131230911;
public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230912;
public static final int btn_radio_off_mtrl = 2131230913;
public static final int btn_radio_off_to_on_mtrl_animation = 2131230914;
public static final int btn_radio_on_mtrl = 2131230915;
public static final int btn_radio_on_to_off_mtrl_animation = 2131230916;
/**
 * After a jump of 142 from 2131230916, the nineteen entries from here through the last text light
 * background run consecutively from 2131231058 to 2131231076.
 */
public static final int common_full_open_on_phone = 2131231058;
public static final int common_google_signin_btn_icon_dark = 2131231059;
public static final int common_google_signin_btn_icon_dark_focused = 2131231060;
public static final int common_google_signin_btn_icon_dark_normal = 2131231061;
public static final int common_google_signin_btn_icon_dark_normal_background = 2131231062;
public static final int common_google_signin_btn_icon_disabled = 2131231063;
public static final int common_google_signin_btn_icon_light = 2131231064;
public static final int common_google_signin_btn_icon_light_focused = 2131231065;
public static final int common_google_signin_btn_icon_light_normal = 2131231066;
public static final int common_google_signin_btn_icon_light_normal_background = 2131231067;
public static final int common_google_signin_btn_text_dark = 2131231068;
public static final int common_google_signin_btn_text_dark_focused = 2131231069;
public static final int common_google_signin_btn_text_dark_normal = 2131231070;
public static final int common_google_signin_btn_text_dark_normal_background = 2131231071;
public static final int common_google_signin_btn_text_disabled = 2131231072;
public static final int common_google_signin_btn_text_light = 2131231073;
public static final int common_google_signin_btn_text_light_focused = 2131231074;
public static final int common_google_signin_btn_text_light_normal = 2131231075;
public static final int common_google_signin_btn_text_light_normal_background = 2131231076;
/**
 * Five consecutive values follow, 2131231128 through 2131231132.
 */
public static final int design_fab_background = 2131231128;
public static final int design_ic_visibility = 2131231129;
public static final int design_ic_visibility_off = 2131231130;
public static final int design_password_eye = 2131231131;
public static final int design_snackbar_background = 2131231132;
/**
 * An adjacent pair, 2131231197 and 2131231198.
 */
public static final int googleg_disabled_color_18 = 2131231197;
public static final int googleg_standard_color_18 = 2131231198;
/**
 * The entries from here are mostly spaced apart, except for 2131231589 through 2131231593, five
 * consecutive values starting at the checked circle entry.
 */
public static final int ic_clock_black_24dp = 2131231481;
public static final int ic_frame = 2131231519;
public static final int ic_keyboard_black_24dp = 2131231548;
public static final int ic_mtrl_checked_circle = 2131231589;
public static final int ic_mtrl_chip_checked_black = 2131231590;
public static final int ic_mtrl_chip_checked_circle = 2131231591;
public static final int ic_mtrl_chip_close_circle = 2131231592;
public static final int ic_multiple_mode_offer = 2131231593;
public static final int ic_offers_label = 2131231602;
/**
 * Ten consecutive values, 2131232015 through 2131232024, cover the entries prefixed material_.
 */
public static final int material_cursor_drawable = 2131232015;
public static final int material_ic_calendar_black_24dp = 2131232016;
public static final int material_ic_clear_black_24dp = 2131232017;
public static final int material_ic_edit_black_24dp = 2131232018;
public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232019;
public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232020;
public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232021;
public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232022;
public static final int material_ic_menu_arrow_down_black_24dp = 2131232023;
public static final int material_ic_menu_arrow_up_black_24dp = 2131232024;
/**
 * Six consecutive values run from 2131232039 to 2131232044. After them 2131232045 and 2131232047
 * are skipped, so the popup menu and tabs indicator entries sit at 2131232046 and 2131232048.
 */
public static final int mtrl_dialog_background = 2131232039;
public static final int mtrl_dropdown_arrow = 2131232040;
public static final int mtrl_ic_arrow_drop_down = 2131232041;
public static final int mtrl_ic_arrow_drop_up = 2131232042;
public static final int mtrl_ic_cancel = 2131232043;
public static final int mtrl_ic_error = 2131232044;
public static final int mtrl_popupmenu_background = 2131232046;
public static final int mtrl_tabs_default_indicator = 2131232048;
public static final int navigation_empty_icon = 2131232063;
/**
 * The value jumps from 2131232077 to 2131232082 at the next entry. Seven consecutive values follow
 * up to 2131232088, then 2131232089 is skipped before the run 2131232090 through 2131232093.
 */
public static final int notification_action_background = 2131232077;
public static final int notification_bg = 2131232082;
public static final int notification_bg_low = 2131232083;
public static final int notification_bg_low_normal = 2131232084;
public static final int notification_bg_low_pressed = 2131232085;
public static final int notification_bg_normal = 2131232086;
public static final int notification_bg_normal_pressed = 2131232087;
public static final int notification_icon_background = 2131232088;
public static final int notification_template_icon_bg = 2131232090;
public static final int notification_template_icon_low_bg = 2131232091;
public static final int notification_tile_bg = 2131232092;
public static final int notify_panel_notification_icon_bg = 2131232093;
/**
 * This is the largest group, and its values are mostly scattered with gaps between neighbours. An
 * entry added anywhere in the file needs a number not already present, since Java accepts two
 * fields with equal values without complaint and a repeat would only surface where code compares
 * the numbers.
 */
public static final int payu_add_icon = 2131232195;
public static final int payu_all_currencies = 2131232199;
public static final int payu_amex = 2131232202;
public static final int payu_arrow_right = 2131232204;
public static final int payu_bhim_upi = 2131232214;
public static final int payu_bottom_sheet_rounded_corner = 2131232216;
public static final int payu_card_icon = 2131232219;
public static final int payu_card_image = 2131232220;
public static final int payu_cardless_emi = 2131232221;
public static final int payu_cards = 2131232222;
public static final int payu_cards_placeholder = 2131232223;
public static final int payu_cc_emi = 2131232225;
public static final int payu_check_circle_outline = 2131232227;
public static final int payu_chip = 2131232229;
public static final int payu_circle_selected = 2131232230;
public static final int payu_circle_unselected = 2131232231;
public static final int payu_close = 2131232234;
public static final int payu_credit_debit_cards = 2131232238;
public static final int payu_dc_emi = 2131232240;
public static final int payu_delete = 2131232242;
public static final int payu_dinersclub = 2131232246;
public static final int payu_emi = 2131232250;
public static final int payu_icon_drop_down = 2131232263;
public static final int payu_info = 2131232269;
public static final int payu_jcb = 2131232276;
public static final int payu_launcher_background = 2131232284;
public static final int payu_launcher_foreground = 2131232285;
public static final int payu_left_arrow = 2131232287;
public static final int payu_lock = 2131232289;
public static final int payu_lock_image = 2131232290;
public static final int payu_maestro = 2131232291;
public static final int payu_master_card = 2131232292;
public static final int payu_merchant_logo = 2131232293;
public static final int payu_netbanking = 2131232296;
public static final int payu_no_internet = 2131232297;
public static final int payu_offer_label = 2131232301;
public static final int payu_offers_toolbar_icon = 2131232302;
public static final int payu_order_details = 2131232305;
public static final int payu_order_details_toolbar_icon = 2131232306;
public static final int payu_pay_u_logo = 2131232309;
public static final int payu_payment_fail = 2131232311;
public static final int payu_payment_success = 2131232312;
/**
 * The eleven entries from here through the rounded top corner entry run consecutively from
 * 2131232322 to 2131232332.
 */
public static final int payu_round_bg_white_grey_border = 2131232322;
public static final int payu_round_rect_logo = 2131232323;
public static final int payu_rounded_corner_btn = 2131232324;
public static final int payu_rounded_corner_btn_show_more = 2131232325;
public static final int payu_rounded_corner_image = 2131232326;
public static final int payu_rounded_corner_image_for_edittext = 2131232327;
public static final int payu_rounded_corner_image_for_edittext_highlighted = 2131232328;
public static final int payu_rounded_corner_image_red = 2131232329;
public static final int payu_rounded_corner_image_white = 2131232330;
public static final int payu_rounded_corner_offer_list_item = 2131232331;
public static final int payu_rounded_top_corner_image_white = 2131232332;
public static final int payu_rupay = 2131232334;
public static final int payu_search = 2131232337;
public static final int payu_search_error = 2131232338;
public static final int payu_search_hint = 2131232339;
public static final int payu_search_view_bg = 2131232340;
public static final int payu_selector_proceed_to_pay = 2131232342;
public static final int payu_shadow = 2131232344;
public static final int payu_si_summary_top_rounded_corner_image = 2131232346;
public static final int payu_toast_bg = 2131232355;
/**
 * These two adjacent values, 2131232356 and 2131232357, follow a jump from 2131232346 through
 * 2131232355.
 */
public static final int payu_tt_amex_cvv = 2131232356;
public static final int payu_tt_cvv = 2131232357;
public static final int payu_upi = 2131232362;
public static final int payu_verify = 2131232364;
public static final int payu_visa = 2131232366;
public static final int payu_wallet = 2131232367;
/**
 * The final three entries hold the largest values in the table. The last two, 2131232536 and
 * 2131232537, are adjacent.
 */
public static final int test_custom_background = 2131232530;
public static final int tooltip_frame_dark = 2131232536;
public static final int tooltip_frame_light = 2131232537;
}
