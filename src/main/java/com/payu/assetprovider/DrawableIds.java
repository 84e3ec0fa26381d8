/*
 * Holds a fixed table of named int ids, grouped by name prefix and listed alphabetically. Their
 * values rise strictly from the top of the class to the bottom, so no two names share a value and
 * each value maps back to exactly one name. Most fields are compile-time constants. Seven are
 * blank finals that get their values only when the static block at the end runs during class
 * initialization. Nothing is computed or changed at run time; callers only read the fields through
 * the class name.
 */
package com.payu.assetprovider;

/**
 * The class is abstract and declares only static fields, with no methods and no explicit
 * constructor. Callers therefore use it purely as a namespace, as in DrawableIds.abc_vector_test,
 * and never need an instance.
 */
public abstract class DrawableIds {

  /**
   * The run from here down to abc_vector_test has 79 fields whose values climb by exactly one,
   * from 2131230752 to 2131230830: 2131230830 − 2131230752 = 78 steps, plus the first value, gives
   * 79. Each field with an initializer is a Java constant variable, so other classes compile its
   * literal into their own code. A changed value here reaches them only after they are recompiled.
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
   * The values jump from 2131230830 to 2131230909, a gap of 79 that no field in this class fills.
   * The eight btn_ fields then run one apart, up to 2131230916.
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
   * This group starts at 2131232077 and resumes at 2131232082. It runs one apart up to 2131232088,
   * then skips 2131232089 before the template icon fields, so neighbouring lines here do not
   * always differ by one.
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
   * This field has no initializer, so it is a blank final and must be assigned exactly once, which
   * the static block below does. Without an initializer it is not a constant variable. Other
   * classes read its value at run time, after this class is initialized, instead of inlining it,
   * and it cannot be used as a switch case label. The same holds for the six other fields declared
   * this way.
   */
  public static final int payu_aditya_birla_payments;
  /**
   * This value, 2131232197, is one above the 2131232196 that the static block gives the field just
   * above. Alphabetical order and numeric order therefore still agree across the two kinds of
   * declaration.
   */
  public static final int payu_aed = 2131232197;
  public static final int payu_airtel = 2131232198;
  public static final int payu_allahabadbank;
  public static final int payu_amazon = 2131232201;
  public static final int payu_amex = 2131232202;
  public static final int payu_andhrabank = 2131232203;
  public static final int payu_au_bank = 2131232205;
  public static final int payu_aud = 2131232206;
  /**
   * This blank final receives 2131232207 in the static block, which falls between 2131232206 on
   * the line above and 2131232208 on the line below.
   */
  public static final int payu_axisbank;
  public static final int payu_bank_of_baroda = 2131232208;
  public static final int payu_bank_of_india = 2131232209;
  public static final int payu_bank_of_maharastra = 2131232210;
  public static final int payu_bankofbahrainkuwait = 2131232211;
  public static final int payu_bdt = 2131232212;
  public static final int payu_bhd = 2131232213;
  public static final int payu_bkash = 2131232215;
  public static final int payu_cad = 2131232217;
  public static final int payu_canara_bank = 2131232218;
  public static final int payu_catholic_syrianbank = 2131232224;
  public static final int payu_central_bank_of_india = 2131232226;
  public static final int payu_chf = 2131232228;
  public static final int payu_citi = 2131232232;
  public static final int payu_city_union_bank = 2131232233;
  public static final int payu_cny = 2131232235;
  public static final int payu_corporation_bank = 2131232236;
  public static final int payu_cosmos_bank = 2131232237;
  public static final int payu_dbs_bank = 2131232239;
  public static final int payu_dcb = 2131232241;
  public static final int payu_dena_bank = 2131232243;
  public static final int payu_deutsche_bank = 2131232244;
  public static final int payu_dhanlaxmi_bank = 2131232245;
  public static final int payu_dinersclub = 2131232246;
  public static final int payu_discover = 2131232247;
  public static final int payu_dkk = 2131232248;
  public static final int payu_done_card = 2131232249;
  public static final int payu_emi_lazy_pay = 2131232251;
  public static final int payu_equitas_bank = 2131232252;
  public static final int payu_eur = 2131232253;
  public static final int payu_federal_bank = 2131232254;
  public static final int payu_freecharge = 2131232255;
  public static final int payu_gbp = 2131232256;
  public static final int payu_google_pay = 2131232257;
  public static final int payu_hdfc_bank = 2131232258;
  public static final int payu_hkd = 2131232259;
  public static final int payu_hsbc = 2131232260;
  public static final int payu_icash = 2131232261;
  public static final int payu_icici_bank = 2131232262;
  public static final int payu_idbi = 2131232264;
  public static final int payu_idfc_bank = 2131232265;
  public static final int payu_indian_bank = 2131232266;
  public static final int payu_indian_overseas_bank = 2131232267;
  public static final int payu_indus_ind_bank = 2131232268;
  public static final int payu_ing_vysya_bank = 2131232270;
  public static final int payu_inr = 2131232271;
  public static final int payu_itzcash = 2131232272;
  public static final int payu_j_k_bank = 2131232273;
  public static final int payu_jana_bank = 2131232274;
  public static final int payu_janata_sahakari_bank_pune = 2131232275;
  public static final int payu_jcb = 2131232276;
  public static final int payu_jio_money = 2131232277;
  public static final int payu_jpy = 2131232278;
  public static final int payu_karnataka_bank = 2131232279;
  public static final int payu_karur_vysya_bank = 2131232280;
  public static final int payu_kes = 2131232281;
  /**
   * This blank final gets 2131232282 in the static block, between the 2131232281 above and the
   * 2131232283 below. It therefore keeps the strict ascending order that the rest of the table
   * follows.
   */
  public static final int payu_kotak;
  public static final int payu_kwd = 2131232283;
  public static final int payu_laxmi_vilas_bank = 2131232286;
  public static final int payu_lkr = 2131232288;
  public static final int payu_maestro = 2131232291;
  public static final int payu_master_card = 2131232292;
  public static final int payu_mur = 2131232294;
  /**
   * This blank final receives 2131232295, one above the preceding 2131232294. The next field's
   * 2131232298 leaves 2131232296 and 2131232297 unused in this class.
   */
  public static final int payu_myr;
  public static final int payu_nok = 2131232298;
  public static final int payu_npr = 2131232299;
  public static final int payu_nzd = 2131232300;
  public static final int payu_ola_money = 2131232303;
  public static final int payu_omr = 2131232304;
  /**
   * This blank final receives 2131232307 from the static block, between the 2131232304 above and
   * the 2131232308 below.
   */
  public static final int payu_oriental_bank_of_commerce;
  public static final int payu_oxigen = 2131232308;
  public static final int payu_paycash = 2131232310;
  public static final int payu_paytm = 2131232313;
  public static final int payu_payzapp = 2131232314;
  public static final int payu_phonepe = 2131232315;
  public static final int payu_placeholder = 2131232316;
  public static final int payu_punjab_maharashtra_co_operative_bank_limited = 2131232317;
  public static final int payu_punjab_national_bank = 2131232318;
  public static final int payu_punjab_sind_bank = 2131232319;
  public static final int payu_qar = 2131232320;
  public static final int payu_rbl = 2131232321;
  /**
   * The value jumps from 2131232321 to 2131232333. The eleven numbers in between belong to no
   * field here.
   */
  public static final int payu_royal_bank_of_scotland = 2131232333;
  public static final int payu_rupay = 2131232334;
  public static final int payu_sar = 2131232335;
  public static final int payu_saraswat_bank = 2131232336;
  public static final int payu_sek = 2131232341;
  public static final int payu_sgd = 2131232343;
  public static final int payu_shamrao_vithal = 2131232345;
  public static final int payu_south_india_bank = 2131232347;
  public static final int payu_standard_chartered_bank = 2131232348;
  public static final int payu_state_bank_of_india_corporate = 2131232349;
  public static final int payu_syndicate_bank = 2131232350;
  public static final int payu_tamilnad_mercantile_bank = 2131232351;
  public static final int payu_thb = 2131232352;
  public static final int payu_the_bharat_co_op_bank_ltd = 2131232353;
  public static final int payu_the_nainital_bank = 2131232354;
  public static final int payu_uco_bank = 2131232358;
  public static final int payu_ujjivan_bank = 2131232359;
  public static final int payu_union_bankof_india = 2131232360;
  public static final int payu_united_bank_of_india = 2131232361;
  public static final int payu_usd = 2131232363;
  public static final int payu_vijaya_bank = 2131232365;
  public static final int payu_visa = 2131232366;
  /**
   * This blank final gets 2131232368 from the static block, one below the 2131232369 on the next
   * line.
   */
  public static final int payu_yes_bank;
  public static final int payu_yespay = 2131232369;
  public static final int payu_zar = 2131232370;
  /**
   * These two fields hold the highest values in the table, 2131232536 and 2131232537, after a jump
   * of 166 from 2131232370. A field added alphabetically after them keeps the ascending order only
   * with a value above 2131232537.
   */
  public static final int tooltip_frame_dark = 2131232536;
  public static final int tooltip_frame_light = 2131232537;

  static {
    // This block runs once, when the class is initialized. Reading one of the blank finals from
    // another class triggers that initialization, while reading an inlined constant does not. Java
    // requires each blank final to be definitely assigned exactly once here, so dropping a line or
    // repeating an assignment fails to compile. Until the block has run, these fields read as 0.
    payu_aditya_birla_payments = 2131232196;
    payu_allahabadbank = 2131232200;
    payu_axisbank = 2131232207;
    payu_kotak = 2131232282;
    payu_myr = 2131232295;
    payu_oriental_bank_of_commerce = 2131232307;
    // None of these assignments reads another field, so their order inside the block does not
    // change any result. Each value still has to fit the ascending order that the declarations
    // above follow.
    payu_yes_bank = 2131232368;
  }
}
