package com.zenderia.infinity.lib;

/**
 * App-wide constants. MenuSection names the sections a menu label leads to (CommonUtils.toTabType).
 */
public final class Constants {

    private Constants() {
    }

    public enum MenuSection {
        HOME, TV_GUIDE, PRODUCT, ADD_ON, RECHARGE, HELP, CINEMA
    }
}
