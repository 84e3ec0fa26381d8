// Stand-in for the Amazon Pay SDK's common API (no registry serves it): whether the Amazon app
// passed validation, and where it stands in the list of resolved apps. Called members only.
package com.amazon.android.apay.common.model;

public class AppValidationResponse {
    private final boolean amazonPresent;
    private final int amazonPositionInList;

    public AppValidationResponse(boolean amazonPresent, int amazonPositionInList) {
        this.amazonPresent = amazonPresent;
        this.amazonPositionInList = amazonPositionInList;
    }

    public boolean isAmazonPresent() {
        return amazonPresent;
    }

    public int getAmazonPositionInList() {
        return amazonPositionInList;
    }
}
