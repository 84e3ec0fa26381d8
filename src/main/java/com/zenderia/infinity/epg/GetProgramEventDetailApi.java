/*
 * Builds and posts the request for one programme's details, sending the programme id in the URL
 * path and the programme's start time in the JSON body; the response goes to the supplied
 * callback.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProgramEventDetailApi {
    public static void fetchProgramDetail(String programId, long startTime, ResponseCallback responseCallback) {
        // The programme id is appended directly as the last path segment, without encoding.
        String url = "https://epg.example/tv/api/v1/epg/entities/program/" + programId;
        JSONObject jsonObject = new JSONObject();
        // Twelve digits (year, month, day, hour, minute) in the device's default time zone, so
        // seconds in startTime are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        try {
            jsonObject.put("starttime", sdf.format(new Date(startTime)));
            jsonObject.put("allowPastEvents", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.INSTANCE.postJson(url, jsonObject, responseCallback);
    }
}
