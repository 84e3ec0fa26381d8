/*
 * Receives the search results list, which is null when the search failed.
 */
package com.zenderia.infinity.task;

import java.util.ArrayList;

/**
 * return search list
 *
 */
public interface SearchCallback {

    void onSearchResults(ArrayList searchResults);
}
