/*
 * Event telling subscribers whether EPG data was still loading when a search cancellation
 * finished.
 */
package com.zenderia.infinity.lib.event;

public class SearchCancelDoneEvent extends Event {

    private boolean mEpgIsLoading;

    public SearchCancelDoneEvent(boolean epgIsLoading) {
        mEpgIsLoading = epgIsLoading;
    }

    public boolean isEpgLoading() {
        return mEpgIsLoading;
    }
}
