/*
 * Runs an EPG search off the main thread. The first param picks programs or channels and the
 * second is the query, and both are sent as JSON to a web service through WSMain. Entries under
 * EpgSearchResult.search_data become SearchResults items. On completion the list goes to the
 * SearchCallback and its size is posted as an IntEvent on the EventBus, while a cancelled task
 * posts BooleanEvent(false) instead.
 */
package com.zenderia.infinity.task;

import android.os.AsyncTask;

import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.lib.event.BooleanEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.lib.event.IntEvent;
import com.zenderia.infinity.models.SearchResults;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Run Search task in background
 *
 */
public class SearchTask extends AsyncTask {

    private final String sourceFile = "SearchTask.java";
    boolean cancelled = false;
    /**
     * listener
     */
    private SearchCallback listener;

    /**
     * start search task
     *
     * @param listener {@link SearchCallback}
     */
    public SearchTask(SearchCallback listener) {
        this.listener = listener;
    }

    /**
     * search for programs or channels in background
     *
     * @param params search type and search input
     * @return search results, or null when cancelled or on failure
     */
    protected ArrayList searchInBackground(String... params) {
        // Needs at least two params, the type first and the input second, and the type must be
        // non-null because toLowerCase runs outside any try.
        String searchType = params[0];
        String searchInput = params[1];
        WSMain ws = new WSMain();
        ArrayList searchResults = new ArrayList();

        if (isCancelled()) {
            return null;
        }

        // Any type other than program or channel, in any letter case, becomes program. For
        // example, "movie" is replaced, while "Channel" is sent unchanged with its capital letter.
        if (!searchType.toLowerCase().equals("program")
                && !searchType.toLowerCase().equals("channel")) {
            searchType = "program";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("searchFor", searchType);
            json.put("searchInput", searchInput);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject response = ws.postForObject(json.toString(),
                    "https://mobileapis.tvservice.example/MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/EpgSearch");
            // A null response, or a cancel after the request, skips parsing and returns the
            // still-empty list rather than null.
            if (response != null && !isCancelled()) {
                // A missing EpgSearchResult throws and ends in the null return below, while a
                // missing or empty search_data leaves the list empty.
                JSONObject searchObj = response.getJSONObject("EpgSearchResult");
                JSONArray channelList = searchObj.optJSONArray("search_data");
                if (channelList != null && channelList.length() != 0) {
                    searchResults.addAll(SearchResults.fromJSON(channelList));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return searchResults;
    }


    /**
     * on search cancelled
     *
     * @param result result of search
     */
    protected void notifyCancelled(ArrayList result) {
        super.onCancelled(result);
        EventBus.getInstance().post(new BooleanEvent(false));
    }

    /**
     * on search finished
     *
     * @param result result of search
     */
    protected void notifyResult(ArrayList result) {
        super.onPostExecute(result);

        if (isCancelled()) {
            EventBus.getInstance().post(new BooleanEvent(false));
            return;
        }
        // give it to the caller first, then post on event bus
        listener.onSearchResults(result);

        // A failed search reaches the listener as null and is counted as 0, while a list of 5
        // posts IntEvent(5).
        int searchCount = result != null ? result.size() : 0;
        EventBus.getInstance().post(new IntEvent(searchCount));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return searchInBackground((String[]) params);
    }

    @Override
    protected void onCancelled(Object result) {
        notifyCancelled((ArrayList) result);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((ArrayList) result);
    }
}
