/*
 * Namespace of int constants named after string resources, each holding a fixed literal value. The
 * class is abstract and has only static fields, so it is used by name and cannot be instantiated
 * directly. Most fields are compile-time constants, but seven are blank finals assigned in the
 * static initializer, and Java treats the two kinds differently.
 */
package net.calnero.paytm.nativesdk.data;

public abstract class StringResourceIds {

    /**
     * This is a blank final whose value comes from the static block below, so it is not a constant
     * expression. Callers read it at run time through this class instead of having the value
     * copied in. It cannot serve as a switch case label or an annotation argument.
     */
    public static final int insufficient_balance_msg;

    public static final int invalid_mid;

    public static final int invalid_orderid;

    public static final int invalid_txn_token;

    public static final int paytm_app_not_installed;

    public static final int paytm_no_connection;

    public static final int paytm_one_click_error;

    /**
     * Because it is initialized with a literal, this is a constant expression. Java inlines
     * 2131886105 into each caller at compile time, so a changed value reaches callers only when
     * they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131886105;

    public static final int abc_action_bar_up_description = 2131886106;

    public static final int abc_action_menu_overflow_description = 2131886107;

    public static final int abc_action_mode_done = 2131886108;

    public static final int abc_activity_chooser_view_see_all = 2131886109;

    public static final int abc_activitychooserview_choose_application = 2131886110;

    public static final int abc_capital_off = 2131886111;

    public static final int abc_capital_on = 2131886112;

    public static final int abc_menu_alt_shortcut_label = 2131886113;

    public static final int abc_menu_ctrl_shortcut_label = 2131886114;

    public static final int abc_menu_delete_shortcut_label = 2131886115;

    public static final int abc_menu_enter_shortcut_label = 2131886116;

    public static final int abc_menu_function_shortcut_label = 2131886117;

    public static final int abc_menu_meta_shortcut_label = 2131886118;

    public static final int abc_menu_shift_shortcut_label = 2131886119;

    public static final int abc_menu_space_shortcut_label = 2131886120;

    public static final int abc_menu_sym_shortcut_label = 2131886121;

    public static final int abc_prepend_shortcut_label = 2131886122;

    public static final int abc_search_hint = 2131886123;

    public static final int abc_searchview_description_clear = 2131886124;

    public static final int abc_searchview_description_query = 2131886125;

    public static final int abc_searchview_description_search = 2131886126;

    public static final int abc_searchview_description_submit = 2131886127;

    public static final int abc_searchview_description_voice = 2131886128;

    public static final int abc_shareactionprovider_share_with = 2131886129;

    public static final int abc_shareactionprovider_share_with_application = 2131886130;

    public static final int abc_toolbar_collapse_description = 2131886131;

    /**
     * Within a group, values rise by 1 per field in declaration order, e.g. from 2131886404 for
     * this field up to 2131886423 for common_yes.
     */
    public static final int common_google_play_services_enable_button = 2131886404;

    public static final int common_google_play_services_enable_text = 2131886405;

    public static final int common_google_play_services_enable_title = 2131886406;

    public static final int common_google_play_services_install_button = 2131886407;

    public static final int common_google_play_services_install_text = 2131886408;

    public static final int common_google_play_services_install_title = 2131886409;

    public static final int common_google_play_services_notification_channel_name = 2131886410;

    public static final int common_google_play_services_notification_ticker = 2131886411;

    public static final int common_google_play_services_unknown_issue = 2131886412;

    public static final int common_google_play_services_unsupported_text = 2131886413;

    public static final int common_google_play_services_update_button = 2131886414;

    public static final int common_google_play_services_update_text = 2131886415;

    public static final int common_google_play_services_update_title = 2131886416;

    public static final int common_google_play_services_updating_text = 2131886417;

    public static final int common_google_play_services_wear_update_text = 2131886418;

    public static final int common_no = 2131886419;

    public static final int common_open_on_phone = 2131886420;

    public static final int common_signin_button_text = 2131886421;

    public static final int common_signin_button_text_long = 2131886422;

    public static final int common_yes = 2131886423;

    public static final int native_add_money_to_wallet = 2131886787;

    public static final int native_back_press_title = 2131886788;

    public static final int native_change_plan = 2131886789;

    public static final int native_due_to_rejecetion = 2131886790;

    public static final int native_emi = 2131886791;

    public static final int native_enter_upi_address = 2131886792;

    /**
     * The sequence skips 2131886793 between native_enter_upi_address and this field, so no field
     * here holds that value.
     */
    public static final int native_see_more_offer = 2131886794;

    public static final int native_select_upi_app = 2131886795;

    public static final int native_transaction_failed = 2131886796;

    public static final int native_you_can_retry = 2131886797;

    public static final int network_retry_yes = 2131886802;

    public static final int no_internet = 2131886820;

    public static final int ok = 2131886840;

    public static final int ok_got_it = 2131886841;

    /**
     * Neighbouring names need not hold neighbouring numbers: 2131887016 is followed by 2131887024
     * in the next field.
     */
    public static final int paytm_generic_checkout_error_msg = 2131887015;

    public static final int paytm_internet_not_available = 2131887016;

    public static final int paytm_processing_text_1 = 2131887024;

    public static final int paytm_processing_text_2 = 2131887025;

    public static final int paytm_redirecting_to_bank = 2131887026;

    public static final int search_menu_title = 2131887423;

    public static final int status_bar_notification_info_overflow = 2131887464;

    static {
        // This block runs once, when the class is initialized, and assigns each blank final
        // exactly once. Java requires every blank static final to be definitely assigned here, so
        // removing one of these lines makes compilation fail.
        insufficient_balance_msg = 2131886635;
        invalid_mid = 2131886639;
        invalid_orderid = 2131886640;
        invalid_txn_token = 2131886641;
        paytm_app_not_installed = 2131887013;
        paytm_no_connection = 2131887018;
        paytm_one_click_error = 2131887019;
    }

}
