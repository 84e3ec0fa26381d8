package com.zenderia.infinity.lib;

/**
 * App-wide constants. MenuSection names the sections a menu label leads to (CommonUtils.toTabType).
 */
public final class Constants {

    private Constants() {
    }

    /** Twitter consumer key and secret of the share screen; no value ships with the app. */
    public static String clientId;
    public static String publicKey;

    /** Encrypted-prefs key of the HDFC UPI merchant configuration read by the checkout. */
    public static final String hdfcUpiConfigKey = "hdfc_upi_config";

    /** Remote Config key of the cashback offer information that CashbackOffersActivity reads. */
    public static final String offerInfoKey = "offer_info";

    /** Own-pack page that OwnPackFragment opens with the customer id. */
    public static final String OWN_PACK_URL = "https://selfcare.tvprovider.example/own-pack";

    public enum MenuSection {
        HOME, TV_GUIDE, PRODUCT, ADD_ON, RECHARGE, HELP, CINEMA
    }

    /** Tablet screen each section opens. */
    public enum TabDestination {
        Home(com.zenderia.infinity.activities.HomeTabActivity.class),
        Packages(com.zenderia.infinity.activities.PackageTabActivity.class),
        AddonOns(com.zenderia.infinity.activities.AddonsTabActivity.class),
        Recharge(com.zenderia.infinity.activities.RechargeTabActivity.class),
        Help(com.zenderia.infinity.activities.HelpTabActivity.class),
        Cinema(com.zenderia.infinity.activities.CinemaTabActivity.class);

        private final Class screen;

        TabDestination(Class screen) {
            this.screen = screen;
        }

        public Class value() {
            return screen;
        }
    }
}
