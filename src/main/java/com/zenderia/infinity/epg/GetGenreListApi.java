/*
 * Posts an empty JSON object to the genre endpoint through ApiRequests. The filter screen parses
 * the response as a bare JSON array of genres.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;

import org.json.JSONObject;

public class GetGenreListApi {

    public static void fetchGenres(ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        ApiRequests.INSTANCE.postJson(("https://epg.example/api/v1/epg/entities/genres"), obj, callback);
    }
}
