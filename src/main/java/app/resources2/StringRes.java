/*
 * Lists string resource ids as int constants in name order, with values rising down the file. As
 * compile-time constants they are copied into the classes that read them when those classes
 * compile, so changing a value means rebuilding those classes.
 */
package app.resources2;

public final class StringRes {


    /**
     * The abc_ run holds 27 consecutive values, 2131886102 through 2131886128.
     */
    public static final int abc_action_bar_home_description = 2131886102;


    public static final int abc_action_bar_up_description = 2131886103;


    public static final int abc_action_menu_overflow_description = 2131886104;


    public static final int abc_action_mode_done = 2131886105;


    /**
     * abc_activity_chooser_view_see_all comes before abc_activitychooserview_choose_application
     * because '_' (95) sorts below 'c' (99); their values are 2131886106 then 2131886107.
     */
    public static final int abc_activity_chooser_view_see_all = 2131886106;


    public static final int abc_activitychooserview_choose_application = 2131886107;


    public static final int abc_capital_off = 2131886108;


    public static final int abc_capital_on = 2131886109;


    /**
     * The abc_menu_*_shortcut_label entries run alphabetically (alt, ctrl, delete, enter,
     * function, meta, shift, space, sym) from 2131886110 to 2131886118.
     */
    public static final int abc_menu_alt_shortcut_label = 2131886110;


    public static final int abc_menu_ctrl_shortcut_label = 2131886111;


    public static final int abc_menu_delete_shortcut_label = 2131886112;


    public static final int abc_menu_enter_shortcut_label = 2131886113;


    public static final int abc_menu_function_shortcut_label = 2131886114;


    public static final int abc_menu_meta_shortcut_label = 2131886115;


    public static final int abc_menu_shift_shortcut_label = 2131886116;


    public static final int abc_menu_space_shortcut_label = 2131886117;


    public static final int abc_menu_sym_shortcut_label = 2131886118;


    public static final int abc_prepend_shortcut_label = 2131886119;


    public static final int abc_search_hint = 2131886120;


    public static final int abc_searchview_description_clear = 2131886121;


    public static final int abc_searchview_description_query = 2131886122;


    public static final int abc_searchview_description_search = 2131886123;


    public static final int abc_searchview_description_submit = 2131886124;


    public static final int abc_searchview_description_voice = 2131886125;


    public static final int abc_shareactionprovider_share_with = 2131886126;


    public static final int abc_shareactionprovider_share_with_application = 2131886127;


    public static final int abc_toolbar_collapse_description = 2131886128;


    /**
     * The common_ names take 20 straight values, 2131886386 through 2131886405, starting 258 above
     * abc_toolbar_collapse_description.
     */
    public static final int common_google_play_services_enable_button = 2131886386;


    public static final int common_google_play_services_enable_text = 2131886387;


    public static final int common_google_play_services_enable_title = 2131886388;


    public static final int common_google_play_services_install_button = 2131886389;


    public static final int common_google_play_services_install_text = 2131886390;


    public static final int common_google_play_services_install_title = 2131886391;


    public static final int common_google_play_services_notification_channel_name = 2131886392;


    public static final int common_google_play_services_notification_ticker = 2131886393;


    public static final int common_google_play_services_unknown_issue = 2131886394;


    public static final int common_google_play_services_unsupported_text = 2131886395;


    public static final int common_google_play_services_update_button = 2131886396;


    public static final int common_google_play_services_update_text = 2131886397;


    public static final int common_google_play_services_update_title = 2131886398;


    public static final int common_google_play_services_updating_text = 2131886399;


    public static final int common_google_play_services_wear_update_text = 2131886400;


    /**
     * common_no sorts after common_google_play_services_wear_update_text because 'n' follows 'g',
     * and it takes the next value, 2131886401.
     */
    public static final int common_no = 2131886401;


    public static final int common_open_on_phone = 2131886402;


    /**
     * common_signin_button_text comes before its _long form as its prefix: 2131886403 then
     * 2131886404.
     */
    public static final int common_signin_button_text = 2131886403;


    public static final int common_signin_button_text_long = 2131886404;


    public static final int common_yes = 2131886405;


    /**
     * The native_ entries start at 2131886754, 349 above common_yes.
     */
    public static final int native_add_money_to_wallet = 2131886754;


    public static final int native_back_press_title = 2131886755;


    public static final int native_change_plan = 2131886756;


    public static final int native_due_to_rejecetion = 2131886757;


    public static final int native_emi = 2131886758;


    public static final int native_enter_upi_address = 2131886759;


    /**
     * native_see_more_offer is 2131886761, skipping 2131886760 after native_enter_upi_address at
     * 2131886759.
     */
    public static final int native_see_more_offer = 2131886761;


    public static final int native_select_upi_app = 2131886762;


    public static final int native_transaction_failed = 2131886763;


    public static final int native_you_can_retry = 2131886764;


    /**
     * network_retry_yes (2131886769) and no_internet (2131886779) lie ten apart.
     */
    public static final int network_retry_yes = 2131886769;


    public static final int no_internet = 2131886779;


    /**
     * ok comes before ok_got_it as its prefix, and the two take adjacent values, 2131886795 and
     * 2131886796.
     */
    public static final int ok = 2131886795;


    public static final int ok_got_it = 2131886796;


    public static final int paytm_no_connection = 2131886972;


    /**
     * search_menu_title jumps to 2131887374, 402 above paytm_no_connection at 2131886972.
     */
    public static final int search_menu_title = 2131887374;


    /**
     * status_bar_notification_info_overflow ends the file at 2131887415, the largest id here.
     */
    public static final int status_bar_notification_info_overflow = 2131887415;
}
