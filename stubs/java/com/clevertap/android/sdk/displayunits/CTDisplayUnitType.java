/* Stand-in for CTDisplayUnitType of the CleverTap Android SDK (not served by any registry). */
package com.clevertap.android.sdk.displayunits;

public enum CTDisplayUnitType {
    CAROUSEL
}
