/*
 * Posts an empty JSON object to the language list endpoint through ApiRequests. The filter screen
 * parses the response as a bare JSON array of languages.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;

import org.json.JSONObject;

public class GetLanguagesListApi {

    public static void fetchLanguages(ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        ApiRequests.INSTANCE.postJson(("https://epg.example/api/v1/epg/entities/language/list"), obj, callback);
    }
}
