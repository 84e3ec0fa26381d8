/*
 * Process-wide slot for one FMRDetails, reached through the single INSTANCE. getFmrDetails returns
 * null until setFmrDetails is first called.
 */
package com.zenderia.infinity.models;

public final class DataContainerUtility {

    public static final DataContainerUtility INSTANCE = new DataContainerUtility();

    private static FMRDetails fmrDetails;

    private DataContainerUtility(){

    }

    public final FMRDetails getFmrDetails() {
        return fmrDetails;
    }

    public final void setFmrDetails(FMRDetails details) {
        fmrDetails = details;
    }
}
