/*
 * Callback that receives the list of SearchResults when a search task completes.
 */
package com.zenderia.infinity.task;

import com.zenderia.infinity.models.SearchResults;

import java.util.ArrayList;

public interface OnSearchTaskCompleted {

    void onSearchResultsReady(ArrayList<SearchResults> results);
}
