/*
 * Converts a JSON array of shows into ShowInfo objects, reading the track, the nested START date
 * and time, the event id, name, synopsis and duration as strings. Each entry must carry all of
 * them.
 */
package com.zenderia.infinity.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowInfo {

    public String synopsis;
    public String name;
    public String startDate;
    public String startTime;
    public String duration;
    public String eventId;
    public String track;

    // Factory method to convert an array of JSON objects into a list of objects
    public static ArrayList<ShowInfo> fromJSON(JSONArray searchJSONArray) throws JSONException {
        // Entries keep the order of the input array.
        ArrayList<ShowInfo> programsList = new ArrayList<>();

        // A missing key throws JSONException and aborts the whole list. A START that is not an
        // object throws ClassCastException, which is not caught here.
        for (int i=0; i<searchJSONArray.length(); i++){
            JSONObject programObj = searchJSONArray.getJSONObject(i);
            ShowInfo program = new ShowInfo();
            program.track = programObj.getString("TRACK");
            JSONObject startObj = (JSONObject) programObj.get("START");
            program.startDate = startObj.getString("DATE");
            program.startTime = startObj.getString("TIME");
            program.eventId = programObj.getString("EVENTID");
            program.name = programObj.getString("NAME");
            program.synopsis = programObj.getString("SYNOPSIS");
            program.duration = programObj.getString("DURATION");
            programsList.add(program);
        }
        return programsList;
    }
}
