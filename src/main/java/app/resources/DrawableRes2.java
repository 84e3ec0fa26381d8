/*
 * Holds integer identifiers, one public static final int per name, for other code to use in place
 * of the names. Most fields are constant variables with their value written inline, while 36 are
 * blank finals that the static initializer at the end assigns once, when the class is initialized.
 * Values rise strictly in declaration order, from 2131230752 to 2131232588, so no two fields share
 * a value, but they come in consecutive runs separated by gaps. There are no methods and no
 * mutable state, and every field keeps the value it has once initialization finishes.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read fields
 * through the class name, e.g. DrawableRes2.payu_close, and never need an instance.
 */
public final class DrawableRes2 {
    /**
     * Opens a run of 79 consecutive values: this field is 2131230752 and each field down to the
     * one at 2131230830 is exactly one larger than the one before it, so declaration order matches
     * numeric order.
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

    /**
     * Closes the first consecutive run at 2131230830, and the next value, 2131230857, is 27
     * higher, so an id in one run cannot be reached from another by adding a fixed offset; callers
     * should name each field rather than compute it.
     */
    public static final int abc_vector_test = 2131230830;

    /**
     * An inline initializer like this makes the field a compile-time constant, so a class that
     * reads it gets 2131230857 copied into its own bytecode and sees no change made here until it
     * is recompiled too.
     */
    public static final int avd_hide_password = 2131230857;

    public static final int avd_show_password = 2131230858;

    public static final int bg_bottom_sheet_handle = 2131230878;

    public static final int bg_circle = 2131230881;

    /**
     * Starts a run of eight consecutive values, 2131230903 through 2131230910, ending at
     * btn_radio_on_to_off_mtrl_animation.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230903;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;

    public static final int btn_checkbox_unchecked_mtrl = 2131230905;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;

    public static final int btn_radio_off_mtrl = 2131230907;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230908;

    public static final int btn_radio_on_mtrl = 2131230909;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230910;

    /**
     * Starts a run of 19 consecutive values, 2131231045 through 2131231063, after a jump of 135
     * from the previous 2131230910.
     */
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
     * Five consecutive values follow, 2131231115 to 2131231119, then the next field skips to
     * 2131231177.
     */
    public static final int design_fab_background = 2131231115;

    public static final int design_ic_visibility = 2131231116;

    public static final int design_ic_visibility_off = 2131231117;

    public static final int design_password_eye = 2131231118;

    public static final int design_snackbar_background = 2131231119;

    public static final int googleg_disabled_color_18 = 2131231177;

    public static final int googleg_standard_color_18 = 2131231178;

    /**
     * The field below, ic_frame, has no initializer here and gets 2131231490 in the static block,
     * which still falls between this 2131231452 and the 2131231515 after it, keeping the rising
     * order.
     */
    public static final int ic_clock_black_24dp = 2131231452;

    /**
     * Blank final, so it is not a constant expression: it cannot serve as a case label in a
     * switch, and each read loads it from this class at run time, which first runs the class's
     * static initialization if that has not happened yet.
     */
    public static final int ic_frame;

    public static final int ic_keyboard_black_24dp = 2131231515;

    public static final int ic_mtrl_checked_circle = 2131231556;

    public static final int ic_mtrl_chip_checked_black = 2131231557;

    public static final int ic_mtrl_chip_checked_circle = 2131231558;

    /**
     * Last of four consecutive inline values, 2131231556 to 2131231559, and the blank final after
     * it continues the run with 2131231560, assigned in the static block.
     */
    public static final int ic_mtrl_chip_close_circle = 2131231559;

    public static final int ic_multiple_mode_offer;

    /**
     * Assigned 2131231568 in the static block, eight past the previous field, and the next inline
     * value, 2131232074, is 506 higher.
     */
    public static final int ic_offers_label;

    public static final int material_cursor_drawable = 2131232074;

    public static final int material_ic_calendar_black_24dp = 2131232075;

    public static final int material_ic_clear_black_24dp = 2131232076;

    public static final int material_ic_edit_black_24dp = 2131232077;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232078;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232079;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232080;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232081;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232082;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232083;

    public static final int mtrl_dialog_background = 2131232097;

    public static final int mtrl_dropdown_arrow = 2131232098;

    public static final int mtrl_ic_arrow_drop_down = 2131232099;

    public static final int mtrl_ic_arrow_drop_up = 2131232100;

    public static final int mtrl_ic_cancel = 2131232101;

    public static final int mtrl_ic_error = 2131232102;

    /**
     * The numbers 2131232103 and 2131232105 go unused around here: this field is 2131232104 and
     * the next is 2131232106.
     */
    public static final int mtrl_popupmenu_background = 2131232104;

    public static final int mtrl_tabs_default_indicator = 2131232106;

    public static final int navigation_empty_icon = 2131232121;

    public static final int notification_action_background = 2131232134;

    public static final int notification_bg = 2131232139;

    public static final int notification_bg_low = 2131232140;

    public static final int notification_bg_low_normal = 2131232141;

    public static final int notification_bg_low_pressed = 2131232142;

    public static final int notification_bg_normal = 2131232143;

    public static final int notification_bg_normal_pressed = 2131232144;

    public static final int notification_icon_background = 2131232145;

    public static final int notification_template_icon_bg = 2131232146;

    public static final int notification_template_icon_low_bg = 2131232147;

    public static final int notification_tile_bg = 2131232148;

    public static final int notify_panel_notification_icon_bg = 2131232149;

    /**
     * First of the fields sharing this prefix, which span 2131232251 through 2131232423 and mix
     * inline constants with blank finals; a name in this group may be either kind, so check its
     * declaration before using it where a constant expression is required.
     */
    public static final int payu_add_icon = 2131232251;

    public static final int payu_all_currencies;

    public static final int payu_amex;

    public static final int payu_arrow_right;

    public static final int payu_bhim_upi;

    public static final int payu_bottom_sheet_rounded_corner = 2131232272;

    public static final int payu_card_icon = 2131232275;

    public static final int payu_card_image = 2131232276;

    public static final int payu_cardless_emi;

    public static final int payu_cards;

    public static final int payu_cards_placeholder;

    public static final int payu_cc_emi;

    public static final int payu_check_circle_outline = 2131232283;

    public static final int payu_chip = 2131232285;

    public static final int payu_circle_selected;

    public static final int payu_circle_unselected;

    public static final int payu_close;

    public static final int payu_credit_debit_cards;

    public static final int payu_dc_emi;

    public static final int payu_delete;

    public static final int payu_dinersclub;

    public static final int payu_emi;

    public static final int payu_icon_drop_down = 2131232319;

    public static final int payu_info = 2131232325;

    public static final int payu_jcb;

    public static final int payu_launcher_background = 2131232340;

    public static final int payu_launcher_foreground = 2131232341;

    public static final int payu_left_arrow;

    public static final int payu_lock;

    public static final int payu_lock_image = 2131232346;

    public static final int payu_maestro;

    public static final int payu_master_card;

    public static final int payu_merchant_logo = 2131232349;

    public static final int payu_netbanking;

    public static final int payu_no_internet;

    public static final int payu_offer_label = 2131232357;

    public static final int payu_offers_toolbar_icon = 2131232358;

    public static final int payu_order_details = 2131232361;

    public static final int payu_order_details_toolbar_icon = 2131232362;

    public static final int payu_pay_u_logo = 2131232365;

    public static final int payu_payment_fail = 2131232367;

    public static final int payu_payment_success = 2131232368;

    public static final int payu_round_bg_white_grey_border = 2131232378;

    public static final int payu_round_rect_logo = 2131232379;

    public static final int payu_rounded_corner_btn = 2131232380;

    public static final int payu_rounded_corner_btn_show_more = 2131232381;

    public static final int payu_rounded_corner_image = 2131232382;

    /**
     * This and the next two are blank finals set to 2131232383, 2131232384 and 2131232385 in the
     * static block, filling the gap between the inline 2131232382 above and 2131232386 below.
     */
    public static final int payu_rounded_corner_image_for_edittext;

    public static final int payu_rounded_corner_image_for_edittext_highlighted;

    public static final int payu_rounded_corner_image_red;

    public static final int payu_rounded_corner_image_white = 2131232386;

    public static final int payu_rounded_corner_offer_list_item = 2131232387;

    public static final int payu_rounded_top_corner_image_white = 2131232388;

    public static final int payu_rupay;

    public static final int payu_search = 2131232393;

    public static final int payu_search_error = 2131232394;

    public static final int payu_search_hint;

    public static final int payu_search_view_bg = 2131232396;

    public static final int payu_selector_proceed_to_pay = 2131232398;

    public static final int payu_shadow = 2131232400;

    public static final int payu_si_summary_top_rounded_corner_image = 2131232402;

    public static final int payu_toast_bg = 2131232411;

    /**
     * Paired with the next field: the static block gives them 2131232412 and 2131232413, directly
     * after the inline 2131232411 above.
     */
    public static final int payu_tt_amex_cvv;

    public static final int payu_tt_cvv;

    public static final int payu_upi;

    public static final int payu_verify = 2131232420;

    public static final int payu_visa;

    public static final int payu_wallet;

    /**
     * Outside the prefixed group again at 2131232581, 158 above the group's last value 2131232423.
     */
    public static final int test_custom_background = 2131232581;

    public static final int tooltip_frame_dark = 2131232587;

    /**
     * Largest value in the class, 2131232588, so the whole class spans 2131230752 to 2131232588
     * with many gaps and is not a dense range that could index an array directly.
     */
    public static final int tooltip_frame_light = 2131232588;

    // Assigned here rather than inline so the values are not compile-time constants.
    static {
        // The static initializer runs once, when the class is first initialized, and must assign
        // each blank final exactly once or the class fails to compile; the 36 assignments here
        // match the 36 declarations without initializers. A read of one of these fields before
        // this block finishes, as can happen in circular class initialization, sees 0.
        ic_frame = 2131231490;
        ic_multiple_mode_offer = 2131231560;
        ic_offers_label = 2131231568;
        // Assignments follow declaration order, so values keep rising, e.g. 2131232255 then
        // 2131232258; no assignment depends on another, so their order here has no effect at run
        // time.
        payu_all_currencies = 2131232255;
        payu_amex = 2131232258;
        payu_arrow_right = 2131232260;
        payu_bhim_upi = 2131232270;
        payu_cardless_emi = 2131232277;
        payu_cards = 2131232278;
        payu_cards_placeholder = 2131232279;
        payu_cc_emi = 2131232281;
        payu_circle_selected = 2131232286;
        payu_circle_unselected = 2131232287;
        payu_close = 2131232290;
        payu_credit_debit_cards = 2131232294;
        payu_dc_emi = 2131232296;
        payu_delete = 2131232298;
        payu_dinersclub = 2131232302;
        payu_emi = 2131232306;
        // Between payu_emi at 2131232306 and this 2131232332 lie 25 unused numbers inside the
        // group, another gap that no code should expect to be filled.
        payu_jcb = 2131232332;
        payu_left_arrow = 2131232343;
        payu_lock = 2131232345;
        payu_maestro = 2131232347;
        payu_master_card = 2131232348;
        payu_netbanking = 2131232352;
        payu_no_internet = 2131232353;
        payu_rounded_corner_image_for_edittext = 2131232383;
        payu_rounded_corner_image_for_edittext_highlighted = 2131232384;
        payu_rounded_corner_image_red = 2131232385;
        payu_rupay = 2131232390;
        payu_search_hint = 2131232395;
        payu_tt_amex_cvv = 2131232412;
        payu_tt_cvv = 2131232413;
        payu_upi = 2131232418;
        payu_visa = 2131232422;
        // Last assignment and the highest value among the blank finals, 2131232423; once this line
        // runs the class is fully initialized and every field keeps its value from then on.
        payu_wallet = 2131232423;
    }
}
