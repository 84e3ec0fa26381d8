/*
 * Event reporting how many search results were found, as passed to the constructor.
 */
package com.zenderia.infinity.lib.event;

public class SearchResultsEvent extends Event {

    private int mResultCount;

    public SearchResultsEvent(int count) {
        mResultCount = count;
    }

    public int getCount() {
        return mResultCount;
    }
}
