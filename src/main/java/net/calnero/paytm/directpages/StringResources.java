/*
 * Holds a fixed table of named int constants, one per string entry, grouped by the prefix of their
 * names. The values rise in the same order as the alphabetical names, and no two are equal, so
 * each entry sits in a numeric slot between its neighbours. Most are compile-time constants that
 * the Java compiler copies into any class that reads them. Seven are blank finals set in the
 * static block at the end, so reading one of those goes through this class at run time and first
 * runs its initialiser.
 */
package net.calnero.paytm.directpages;

    /**
     * Declared abstract and holding only static fields, so it is used through its class name;
     * nothing here needs an instance.
     */
    public abstract class StringResources {

        /**
         * The abc_ group is contiguous: 27 entries run from 2131886105 to 2131886131, one step
         * apart.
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
         * app_name breaks the run by jumping from 2131886131 to 2131886168, so values are ordered
         * but not contiguous across groups.
         */
        public static final int app_name = 2131886168;
        /**
         * The common_google_play_services group runs from 2131886404 to 2131886418. common_no, set
         * later in the static block to 2131886419, fills the next slot before common_open_on_phone
         * at 2131886420.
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
        /**
         * Blank final: it has no value here and must be assigned exactly once in the static block,
         * or the class does not compile.
         */
        public static final int common_no;
        public static final int common_open_on_phone = 2131886420;
        public static final int common_signin_button_text = 2131886421;
        public static final int common_signin_button_text_long = 2131886422;
        /**
         * Also a blank final; its value 2131886423 falls just after common_signin_button_text_long
         * at 2131886422.
         */
        public static final int common_yes;
        public static final int complete_on_bank_website = 2131886426;
        /**
         * Blank final set in the static block to 2131886475, which places it between
         * complete_on_bank_website at 2131886426 and empty_otp_error at 2131886521.
         */
        public static final int default_resend_otp_failed_msg;
        public static final int empty_otp_error;
        public static final int go_to_bank_website = 2131886594;
        public static final int insufficient_balance_msg = 2131886635;
        public static final int invalid_mid = 2131886639;
        public static final int invalid_orderid = 2131886640;
        public static final int invalid_txn_token = 2131886641;
        public static final int native_add_money_to_wallet = 2131886787;
        /**
         * Blank final; its static value 2131886788 sits between native_add_money_to_wallet at
         * 2131886787 and native_change_plan at 2131886789.
         */
        public static final int native_back_press_title;
        public static final int native_change_plan = 2131886789;
        public static final int native_due_to_rejecetion = 2131886790;
        public static final int native_emi = 2131886791;
        public static final int native_enter_upi_address = 2131886792;
        public static final int native_see_more_offer = 2131886794;
        public static final int native_select_upi_app = 2131886795;
        public static final int native_transaction_failed = 2131886796;
        public static final int native_you_can_retry = 2131886797;
        public static final int network_retry_yes = 2131886802;
        public static final int no_internet = 2131886820;
        public static final int ok = 2131886840;
        public static final int ok_got_it = 2131886841;
        public static final int paytm_app_not_installed = 2131887013;
        public static final int paytm_generic_checkout_error_msg = 2131887015;
        public static final int paytm_internet_not_available = 2131887016;
        /**
         * Blank final; its value 2131887017 from the static block lies between
         * paytm_internet_not_available and paytm_no_connection.
         */
        public static final int paytm_invalid_otp;
        public static final int paytm_no_connection = 2131887018;
        public static final int paytm_one_click_error = 2131887019;
        /**
         * Blank final; its value 2131887020 from the static block comes before
         * paytm_processing_text_1 at 2131887024.
         */
        public static final int paytm_pay_securely;
        public static final int paytm_processing_text_1 = 2131887024;
        public static final int paytm_processing_text_2 = 2131887025;
        public static final int paytm_redirecting_to_bank = 2131887026;
        public static final int paytm_resend_otp = 2131887027;
        public static final int powered_by = 2131887219;
        public static final int resend_attempt_exhausted = 2131887378;
        public static final int resend_otp_failed = 2131887379;
        public static final int resend_otp_success = 2131887380;
        public static final int search_menu_title = 2131887423;
        public static final int status_bar_notification_info_overflow = 2131887464;

        // Assigned at class initialisation rather than as compile-time constants
        static {
            // These are not constant expressions, so they cannot serve as case labels in a switch,
            // and other classes read the field itself rather than a copied literal.
            common_no = 2131886419;
            common_yes = 2131886423;
            default_resend_otp_failed_msg = 2131886475;
            empty_otp_error = 2131886521;
            native_back_press_title = 2131886788;
            paytm_invalid_otp = 2131887017;
            paytm_pay_securely = 2131887020;
        }
    }
