/*
 * Event carrying a search value and its search type exactly as passed to the constructor; neither
 * is checked, so either may be null.
 */
package com.zenderia.infinity.lib.event;

public class SearchParamsEvent extends Event {

    private String mSearchValue;
    private String mSearchType;

    public SearchParamsEvent(String searchValue, String searchType) {
        mSearchValue = searchValue;
        mSearchType = searchType;
    }

    public String getSearchValue() {
        return mSearchValue;
    }

    public String getSearchType() {
        return mSearchType;
    }
}
