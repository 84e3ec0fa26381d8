/*
 * Builds the channel filter request and posts it through ApiRequests, which hands the response to
 * the callback. One trailing comma is cut from each argument before it is sent as language and
 * channelgenre; genre and resolutiontype are always sent empty.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChannelListByGenreAndLangApi {

    public static void fetchChannelList(String channelgenre, String language, ResponseCallback callback) {
        JSONObject requestBody = new JSONObject();
        // Cuts one trailing comma and trims only in that case: "Movies," becomes "Movies" and ""
        // stays "". endsWith needs a non-null string.
        if (channelgenre.endsWith(",")) {
            channelgenre = channelgenre.substring(0, channelgenre.length() - 1).trim();
        }
        if (language.endsWith(",")) {
            language = language.substring(0, language.length() - 1).trim();
        }

        try {
            requestBody.put("language", language);
            requestBody.put("genre", "");
            requestBody.put("channelgenre", channelgenre);
            requestBody.put("resolutiontype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.INSTANCE.postJson(("https://epg.example/api/v1/epg/entities/channels"), requestBody, callback);
    }
}
