/*
 * Posts the JSON body {"action":"freesearch","text":keyword} through the shared ApiRequests
 * instance to the keyword-search endpoint, and passes the reply to the caller's callback.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchChannelsApi {

    public static void search(String keyword, ResponseCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "freesearch");
            jsonObject.put("text", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.INSTANCE.postJson("https://epg.service.example/tv/api/v1/epg/entities/search/keyword",jsonObject, callback);
    }
}
