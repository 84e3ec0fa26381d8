/* Stand-in for CleverTapDisplayUnit of the CleverTap Android SDK (not served by any registry): one native-display unit. */
package com.clevertap.android.sdk.displayunits.model;

import com.clevertap.android.sdk.displayunits.CTDisplayUnitType;

import java.util.ArrayList;

public class CleverTapDisplayUnit {
    private final String unitID;
    private final CTDisplayUnitType type;
    private final ArrayList<CleverTapDisplayUnitContent> contents;

    public CleverTapDisplayUnit(String unitID, CTDisplayUnitType type, ArrayList<CleverTapDisplayUnitContent> contents) {
        this.unitID = unitID;
        this.type = type;
        this.contents = contents;
    }

    public String getUnitID() { return unitID; }
    public CTDisplayUnitType getType() { return type; }
    public ArrayList<CleverTapDisplayUnitContent> getContents() { return contents; }
}
