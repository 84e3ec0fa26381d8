/*
 * Lists color resource ids as int constants, one per name, in name order, with values rising down
 * the file. Every field is a compile-time constant, so javac copies its value into each class that
 * reads it, and a changed value reaches those classes only when they are recompiled.
 */
package app.resources2;

public final class ColorRes {


    /**
     * The abc_ run from here to abc_tint_switch_track takes 25 consecutive values, 2131099791
     * through 2131099815, one step per field.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099791;


    public static final int abc_background_cache_hint_selector_material_light = 2131099792;


    public static final int abc_btn_colored_borderless_text_material = 2131099793;


    public static final int abc_btn_colored_text_material = 2131099794;


    public static final int abc_color_highlight_material = 2131099795;


    public static final int abc_decor_view_status_guard = 2131099796;


    public static final int abc_decor_view_status_guard_light = 2131099797;


    public static final int abc_hint_foreground_material_dark = 2131099798;

    /**
     * Each _dark name sits just before its _light twin, and the two are one apart: 2131099798 then
     * 2131099799.
     */
    public static final int abc_hint_foreground_material_light = 2131099799;

    public static final int abc_primary_text_disable_only_material_dark = 2131099800;

    public static final int abc_primary_text_disable_only_material_light = 2131099801;

    public static final int abc_primary_text_material_dark = 2131099802;

    public static final int abc_primary_text_material_light = 2131099803;

    /**
     * abc_search_url_text comes before abc_search_url_text_normal because a name that is a prefix
     * of another sorts first, and the values follow that order: 2131099804 then 2131099805.
     */
    public static final int abc_search_url_text = 2131099804;

    public static final int abc_search_url_text_normal = 2131099805;

    public static final int abc_search_url_text_pressed = 2131099806;

    public static final int abc_search_url_text_selected = 2131099807;

    public static final int abc_secondary_text_material_dark = 2131099808;

    public static final int abc_secondary_text_material_light = 2131099809;

    public static final int abc_tint_btn_checkable = 2131099810;

    public static final int abc_tint_default = 2131099811;

    public static final int abc_tint_edittext = 2131099812;

    public static final int abc_tint_seek_thumb = 2131099813;

    public static final int abc_tint_spinner = 2131099814;

    public static final int abc_tint_switch_track = 2131099815;

    /**
     * Values are not always consecutive: accent_material_dark is 2131099817, two above
     * abc_tint_switch_track at 2131099815.
     */
    public static final int accent_material_dark = 2131099817;

    public static final int accent_material_light = 2131099818;

    /**
     * Names order by character code, so androidx_core_ falls after accent_ and before background_,
     * and its value 2131099823 lies between 2131099818 and 2131099826.
     */
    public static final int androidx_core_ripple_material_light = 2131099823;

    public static final int androidx_core_secondary_text_default_material_light = 2131099824;

    public static final int background_floating_material_dark = 2131099826;

    public static final int background_floating_material_light = 2131099827;

    public static final int background_material_dark = 2131099828;

    public static final int background_material_light = 2131099829;

    /**
     * The bright_foreground_ entries run six in a row, 2131099837 to 2131099842, as three
     * dark-light pairs.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099837;

    public static final int bright_foreground_disabled_material_light = 2131099838;

    public static final int bright_foreground_inverse_material_dark = 2131099839;

    public static final int bright_foreground_inverse_material_light = 2131099840;

    public static final int bright_foreground_material_dark = 2131099841;

    public static final int bright_foreground_material_light = 2131099842;

    public static final int button_material_dark = 2131099848;

    public static final int button_material_light = 2131099849;

    /**
     * color_button_loading at 2131099904 lies 55 above button_material_light at 2131099849.
     */
    public static final int color_button_loading = 2131099904;

    /**
     * The common_google_signin_btn_ group spans eleven straight values, 2131099944 to 2131099954.
     * _text_dark comes before its _default, _disabled, _focused and _pressed forms, and
     * _text_light then repeats that order.
     */
    public static final int common_google_signin_btn_text_dark = 2131099944;

    public static final int common_google_signin_btn_text_dark_default = 2131099945;

    public static final int common_google_signin_btn_text_dark_disabled = 2131099946;

    public static final int common_google_signin_btn_text_dark_focused = 2131099947;

    public static final int common_google_signin_btn_text_dark_pressed = 2131099948;

    public static final int common_google_signin_btn_text_light = 2131099949;

    public static final int common_google_signin_btn_text_light_default = 2131099950;

    public static final int common_google_signin_btn_text_light_disabled = 2131099951;

    public static final int common_google_signin_btn_text_light_focused = 2131099952;

    public static final int common_google_signin_btn_text_light_pressed = 2131099953;

    public static final int common_google_signin_btn_tint = 2131099954;

    /**
     * Values pass 2131100000 here: dim_foreground_disabled_material_dark is 2131100014, 60 above
     * common_google_signin_btn_tint.
     */
    public static final int dim_foreground_disabled_material_dark = 2131100014;

    public static final int dim_foreground_disabled_material_light = 2131100015;

    public static final int dim_foreground_material_dark = 2131100016;

    public static final int dim_foreground_material_light = 2131100017;

    /**
     * disabled_blue, at 2131100018, follows the dim_ names because 'm' sorts before 's' at the
     * third character.
     */
    public static final int disabled_blue = 2131100018;

    public static final int error_color_material_dark = 2131100031;

    public static final int error_color_material_light = 2131100032;

    public static final int foreground_material_dark = 2131100034;

    public static final int foreground_material_light = 2131100035;

    public static final int highlighted_text_material_dark = 2131100049;

    public static final int highlighted_text_material_light = 2131100050;

    /**
     * The material_blue_grey_ entries take three adjacent values, 2131100386 to 2131100388, and
     * the deep_teal entries take two more, 2131100391 and 2131100392.
     */
    public static final int material_blue_grey_800 = 2131100386;

    public static final int material_blue_grey_900 = 2131100387;

    public static final int material_blue_grey_950 = 2131100388;

    public static final int material_deep_teal_200 = 2131100391;

    public static final int material_deep_teal_500 = 2131100392;

    public static final int material_grey_100 = 2131100459;

    public static final int material_grey_300 = 2131100460;

    /**
     * Numeric suffixes compare as text, so material_grey_50 (2131100461) lands between _300
     * (2131100460) and _600 (2131100462).
     */
    public static final int material_grey_50 = 2131100461;

    public static final int material_grey_600 = 2131100462;

    public static final int material_grey_800 = 2131100463;

    public static final int material_grey_850 = 2131100464;

    public static final int material_grey_900 = 2131100465;

    public static final int notification_action_color_filter = 2131100549;

    public static final int notification_icon_bg_color = 2131100550;

    /**
     * The paytmNativeColor names come before paytm_blue because uppercase 'N' (78) sorts below '_'
     * (95); their values rise from 2131100582 to 2131100585.
     */
    public static final int paytmNativeColorAccent = 2131100582;

    public static final int paytmNativeColorPrimary = 2131100583;

    public static final int paytmNativeColorPrimaryDark = 2131100584;

    public static final int paytm_blue = 2131100585;

    /**
     * paytm_gray takes 2131100587, two above paytm_blue.
     */
    public static final int paytm_gray = 2131100587;

    /**
     * The primary_ entries fill eight straight values, 2131100645 to 2131100652, in four
     * dark-light pairs.
     */
    public static final int primary_dark_material_dark = 2131100645;

    public static final int primary_dark_material_light = 2131100646;

    public static final int primary_material_dark = 2131100647;

    public static final int primary_material_light = 2131100648;

    public static final int primary_text_default_material_dark = 2131100649;

    public static final int primary_text_default_material_light = 2131100650;

    public static final int primary_text_disabled_material_dark = 2131100651;

    public static final int primary_text_disabled_material_light = 2131100652;

    /**
     * ripple_material_dark jumps to 2131101005, 353 above primary_text_disabled_material_light.
     */
    public static final int ripple_material_dark = 2131101005;

    public static final int ripple_material_light = 2131101006;

    public static final int secondary_text_default_material_dark = 2131101007;

    public static final int secondary_text_default_material_light = 2131101008;

    public static final int secondary_text_disabled_material_dark = 2131101009;

    public static final int secondary_text_disabled_material_light = 2131101010;

    /**
     * The switch_thumb_ entries run through six values, 2131101013 to 2131101018.
     */
    public static final int switch_thumb_disabled_material_dark = 2131101013;

    public static final int switch_thumb_disabled_material_light = 2131101014;

    public static final int switch_thumb_material_dark = 2131101015;

    public static final int switch_thumb_material_light = 2131101016;

    public static final int switch_thumb_normal_material_dark = 2131101017;

    public static final int switch_thumb_normal_material_light = 2131101018;

    public static final int title_color = 2131101042;

    public static final int tooltip_background_dark = 2131101044;

    public static final int tooltip_background_light = 2131101045;

    public static final int transparent = 2131101046;

    /**
     * white closes the file at 2131101049, the largest value here and still below
     * Integer.MAX_VALUE (2147483647), so every id fits in a signed int.
     */
    public static final int white = 2131101049;
}
