/*
 * Drawable ids are held as int constants, with no methods and no state, so the class's only effect
 * is the values the compiler copies into code that names them. Every value begins with the same
 * high half, 0x7f08, and the constants fall into blocks whose values ascend within each block.
 * Each field is a static final int with a constant initializer, so Java inlines the literal into
 * every caller at compile time. Editing a number here therefore reaches callers only when they are
 * recompiled. The same rule lets these names serve as switch case labels.
 */
package app.res;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2 {

    /**
     * The first block runs without gaps from 0x7f080020 to 0x7f08006e. Since 0x6e minus 0x20 is
     * 78, it holds 79 constants, each exactly one above the previous. The alphabetical order of
     * the names matches their numeric order, so a new name given a value out of that sequence
     * would break the match for the fields after it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080020;
    public static final int abc_action_bar_item_background_material = 0x7f080021;
    public static final int abc_btn_borderless_material = 0x7f080022;
    public static final int abc_btn_check_material = 0x7f080023;
    /**
     * A name and its _anim counterpart are separate ids that happen to be adjacent, 0x7f080023 and
     * 0x7f080024, so code choosing between them should use the names rather than add one to a
     * value.
     */
    public static final int abc_btn_check_material_anim = 0x7f080024;
    /**
     * The digits at the end of these names are only part of the name, while the values still step
     * by one, 0x7f080025 then 0x7f080026.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080025;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080026;
    public static final int abc_btn_colored_material = 0x7f080027;
    public static final int abc_btn_default_mtrl_shape = 0x7f080028;
    public static final int abc_btn_radio_material = 0x7f080029;
    public static final int abc_btn_radio_material_anim = 0x7f08002a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08002b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08002c;
    /**
     * These two names end in 00001 and 00012, yet their values are consecutive, 0x7f08002d and
     * 0x7f08002e, which shows that numbers inside a name have no arithmetic link to its id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002e;
    public static final int abc_cab_background_internal_bg = 0x7f08002f;
    public static final int abc_cab_background_top_material = 0x7f080030;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080031;
    public static final int abc_control_background_material = 0x7f080032;
    public static final int abc_dialog_material_background = 0x7f080033;
    public static final int abc_edit_text_material = 0x7f080034;
    public static final int abc_ic_ab_back_material = 0x7f080035;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080036;
    public static final int abc_ic_clear_material = 0x7f080037;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080038;
    public static final int abc_ic_go_search_api_material = 0x7f080039;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08003b;
    public static final int abc_ic_menu_overflow_material = 0x7f08003c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003f;
    public static final int abc_ic_search_api_material = 0x7f080040;
    public static final int abc_ic_voice_search_api_material = 0x7f080041;
    public static final int abc_item_background_holo_dark = 0x7f080042;
    public static final int abc_item_background_holo_light = 0x7f080043;
    public static final int abc_list_divider_material = 0x7f080044;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080045;
    public static final int abc_list_focused_holo = 0x7f080046;
    public static final int abc_list_longpressed_holo = 0x7f080047;
    public static final int abc_list_pressed_holo_dark = 0x7f080048;
    public static final int abc_list_pressed_holo_light = 0x7f080049;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004a;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08004b;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08004c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08004d;
    public static final int abc_list_selector_holo_dark = 0x7f08004e;
    public static final int abc_list_selector_holo_light = 0x7f08004f;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080050;
    public static final int abc_popup_background_mtrl_mult = 0x7f080051;
    public static final int abc_ratingbar_indicator_material = 0x7f080052;
    public static final int abc_ratingbar_material = 0x7f080053;
    public static final int abc_ratingbar_small_material = 0x7f080054;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080055;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080056;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080057;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080058;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080059;
    public static final int abc_seekbar_thumb_material = 0x7f08005a;
    public static final int abc_seekbar_tick_mark_material = 0x7f08005b;
    public static final int abc_seekbar_track_material = 0x7f08005c;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08005d;
    public static final int abc_spinner_textfield_background_material = 0x7f08005e;
    public static final int abc_star_black_48dp = 0x7f08005f;
    public static final int abc_star_half_black_48dp = 0x7f080060;
    public static final int abc_switch_thumb_material = 0x7f080061;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080062;
    public static final int abc_tab_indicator_material = 0x7f080063;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080064;
    public static final int abc_text_cursor_material = 0x7f080065;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080066;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080067;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080068;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080069;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08006a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08006c;
    public static final int abc_textfield_search_material = 0x7f08006d;
    /**
     * This value, 0x7f08006e, closes the contiguous first block, and the next constant jumps to
     * 0x7f0800b7.
     */
    public static final int abc_vector_test = 0x7f08006e;
    /**
     * Another contiguous run starts here and ends at 0x7f0800be, eight constants. Because of the
     * jump before it, no id in this run can be derived from one in the first block by a fixed
     * offset.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800b7;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba;
    public static final int btn_radio_off_mtrl = 0x7f0800bb;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bc;
    public static final int btn_radio_on_mtrl = 0x7f0800bd;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800be;
    /**
     * This value is 0x7f080586, and the next, notification_bg, is 0x7f08058b, so four values are
     * skipped. From notification_bg the run is contiguous up to 0x7f080595: 0x595 minus 0x58b is
     * 10, giving eleven constants.
     */
    public static final int notification_action_background = 0x7f080586;
    public static final int notification_bg = 0x7f08058b;
    public static final int notification_bg_low = 0x7f08058c;
    public static final int notification_bg_low_normal = 0x7f08058d;
    public static final int notification_bg_low_pressed = 0x7f08058e;
    public static final int notification_bg_normal = 0x7f08058f;
    public static final int notification_bg_normal_pressed = 0x7f080590;
    public static final int notification_icon_background = 0x7f080591;
    public static final int notification_template_icon_bg = 0x7f080592;
    public static final int notification_template_icon_low_bg = 0x7f080593;
    public static final int notification_tile_bg = 0x7f080594;
    public static final int notify_panel_notification_icon_bg = 0x7f080595;
    /**
     * The two tooltip ids, 0x7f08074b and 0x7f08074c, are the largest values in the class. They
     * sit above every payu_ value even though the payu_ block comes after them in the file, so
     * file order is not numeric order across blocks.
     */
    public static final int tooltip_frame_dark = 0x7f08074b;
    public static final int tooltip_frame_light = 0x7f08074c;

    /**
     * The payu_ block runs from 0x7f0805fc to 0x7f0806aa, alphabetical with ascending values but
     * with many skipped numbers. Its size therefore cannot be read off its end points: 0x6aa minus
     * 0x5fc is 174, while the block holds 115 constants.
     */
    public static final int payu_aditya_birla_payments = 0x7f0805fc;
    public static final int payu_aed = 0x7f0805fd;
    public static final int payu_airtel = 0x7f0805fe;
    /**
     * Here 0x7f0805ff is skipped, so the step from the previous constant is two rather than one.
     */
    public static final int payu_allahabadbank = 0x7f080600;
    public static final int payu_amazon = 0x7f080601;
    public static final int payu_amex = 0x7f080602;
    public static final int payu_andhrabank = 0x7f080603;
    public static final int payu_au_bank = 0x7f080605;
    public static final int payu_aud = 0x7f080606;
    public static final int payu_axisbank = 0x7f080607;
    public static final int payu_bank_of_baroda = 0x7f080608;
    public static final int payu_bank_of_india = 0x7f080609;
    public static final int payu_bank_of_maharastra = 0x7f08060a;
    public static final int payu_bankofbahrainkuwait = 0x7f08060b;
    public static final int payu_bdt = 0x7f08060c;
    public static final int payu_bhd = 0x7f08060d;
    public static final int payu_bkash = 0x7f08060f;
    public static final int payu_cad = 0x7f080611;
    public static final int payu_canara_bank = 0x7f080612;
    /**
     * This value, 0x7f080618, follows 0x7f080612, a step of six.
     */
    public static final int payu_catholic_syrianbank = 0x7f080618;
    public static final int payu_central_bank_of_india = 0x7f08061a;
    public static final int payu_chf = 0x7f08061c;
    public static final int payu_citi = 0x7f080620;
    public static final int payu_city_union_bank = 0x7f080621;
    public static final int payu_cny = 0x7f080623;
    public static final int payu_corporation_bank = 0x7f080624;
    public static final int payu_cosmos_bank = 0x7f080625;
    public static final int payu_dbs_bank = 0x7f080627;
    public static final int payu_dcb = 0x7f080629;
    public static final int payu_dena_bank = 0x7f08062b;
    public static final int payu_deutsche_bank = 0x7f08062c;
    public static final int payu_dhanlaxmi_bank = 0x7f08062d;
    public static final int payu_dinersclub = 0x7f08062e;
    public static final int payu_discover = 0x7f08062f;
    public static final int payu_dkk = 0x7f080630;
    public static final int payu_done_card = 0x7f080631;
    public static final int payu_emi_lazy_pay = 0x7f080633;
    public static final int payu_equitas_bank = 0x7f080634;
    public static final int payu_eur = 0x7f080635;
    public static final int payu_federal_bank = 0x7f080636;
    public static final int payu_freecharge = 0x7f080637;
    public static final int payu_gbp = 0x7f080638;
    public static final int payu_google_pay = 0x7f080639;
    public static final int payu_hdfc_bank = 0x7f08063a;
    public static final int payu_hkd = 0x7f08063b;
    public static final int payu_hsbc = 0x7f08063c;
    public static final int payu_icash = 0x7f08063d;
    public static final int payu_icici_bank = 0x7f08063e;
    public static final int payu_idbi = 0x7f080640;
    public static final int payu_idfc_bank = 0x7f080641;
    public static final int payu_indian_bank = 0x7f080642;
    public static final int payu_indian_overseas_bank = 0x7f080643;
    public static final int payu_indus_ind_bank = 0x7f080644;
    public static final int payu_ing_vysya_bank = 0x7f080646;
    public static final int payu_inr = 0x7f080647;
    public static final int payu_itzcash = 0x7f080648;
    public static final int payu_j_k_bank = 0x7f080649;
    public static final int payu_jana_bank = 0x7f08064a;
    public static final int payu_janata_sahakari_bank_pune = 0x7f08064b;
    public static final int payu_jcb = 0x7f08064c;
    public static final int payu_jio_money = 0x7f08064d;
    public static final int payu_jpy = 0x7f08064e;
    public static final int payu_karnataka_bank = 0x7f08064f;
    public static final int payu_karur_vysya_bank = 0x7f080650;
    public static final int payu_kes = 0x7f080651;
    public static final int payu_kotak = 0x7f080652;
    public static final int payu_kwd = 0x7f080653;
    public static final int payu_laxmi_vilas_bank = 0x7f080656;
    public static final int payu_lkr = 0x7f080658;
    public static final int payu_maestro = 0x7f08065b;
    public static final int payu_master_card = 0x7f08065c;
    public static final int payu_mur = 0x7f08065e;
    public static final int payu_myr = 0x7f08065f;
    public static final int payu_nok = 0x7f080662;
    public static final int payu_npr = 0x7f080663;
    public static final int payu_nzd = 0x7f080664;
    public static final int payu_ola_money = 0x7f080667;
    public static final int payu_omr = 0x7f080668;
    public static final int payu_oriental_bank_of_commerce = 0x7f08066b;
    public static final int payu_oxigen = 0x7f08066c;
    public static final int payu_paycash = 0x7f08066e;
    public static final int payu_paytm = 0x7f080671;
    public static final int payu_payzapp = 0x7f080672;
    public static final int payu_phonepe = 0x7f080673;
    public static final int payu_placeholder = 0x7f080674;
    public static final int payu_punjab_maharashtra_co_operative_bank_limited = 0x7f080675;
    public static final int payu_punjab_national_bank = 0x7f080676;
    public static final int payu_punjab_sind_bank = 0x7f080677;
    public static final int payu_qar = 0x7f080678;
    public static final int payu_rbl = 0x7f080679;
    /**
     * The step from 0x7f080679 on the previous line to 0x7f080685 here is twelve, the widest gap
     * inside the payu_ block.
     */
    public static final int payu_royal_bank_of_scotland = 0x7f080685;
    public static final int payu_rupay = 0x7f080686;
    public static final int payu_sar = 0x7f080687;
    public static final int payu_saraswat_bank = 0x7f080688;
    public static final int payu_sek = 0x7f08068d;
    public static final int payu_sgd = 0x7f08068f;
    public static final int payu_shamrao_vithal = 0x7f080691;
    public static final int payu_south_india_bank = 0x7f080693;
    public static final int payu_standard_chartered_bank = 0x7f080694;
    public static final int payu_state_bank_of_india_corporate = 0x7f080695;
    public static final int payu_syndicate_bank = 0x7f080696;
    public static final int payu_tamilnad_mercantile_bank = 0x7f080697;
    public static final int payu_thb = 0x7f080698;
    public static final int payu_the_bharat_co_op_bank_ltd = 0x7f080699;
    public static final int payu_the_nainital_bank = 0x7f08069a;
    public static final int payu_uco_bank = 0x7f08069e;
    public static final int payu_ujjivan_bank = 0x7f08069f;
    public static final int payu_union_bankof_india = 0x7f0806a0;
    public static final int payu_united_bank_of_india = 0x7f0806a1;
    public static final int payu_usd = 0x7f0806a3;
    public static final int payu_vijaya_bank = 0x7f0806a5;
    public static final int payu_visa = 0x7f0806a6;
    public static final int payu_yes_bank = 0x7f0806a8;
    public static final int payu_yespay = 0x7f0806a9;
    /**
     * This value, 0x7f0806aa, is the highest in the payu_ block, yet it remains below both tooltip
     * ids.
     */
    public static final int payu_zar = 0x7f0806aa;

}
