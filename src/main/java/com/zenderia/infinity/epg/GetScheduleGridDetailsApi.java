/*
 * Posts a request for one channel's programme list, cutting the channel id before it goes into the
 * JSON body with a fixed "short" data size.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GetScheduleGridDetailsApi {
    public static void fetchScheduleGrid(String channelId, ResponseCallback responseCallback) {
        // drop the last character of the id
        channelId = channelId.substring(0, channelId.length() - 1).trim();
        String url = "https://epg.example/tv/api/v1/epg/entities/programs";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", channelId);
            jsonObject.put("dataSize", "short");
        } catch (JSONException e) {
            // A put failure is only printed; the post below still runs.
            e.printStackTrace();
        }
        ApiRequests.INSTANCE.postJson(url, jsonObject, responseCallback);
    }
}
