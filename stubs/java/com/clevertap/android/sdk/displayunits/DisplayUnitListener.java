/* Stand-in for DisplayUnitListener of the CleverTap Android SDK (not served by any registry). */
package com.clevertap.android.sdk.displayunits;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import java.util.ArrayList;

public interface DisplayUnitListener {
    void onDisplayUnitsLoaded(ArrayList<CleverTapDisplayUnit> units);
}
