/*
 * Turns a JSON array of programme entries into SearchResults objects that hold the name, start
 * date, start time, duration and event id as strings.
 */
package com.zenderia.infinity.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResults {

    public String name;
    public String startDate;
    public String startTime;
    public String duration;
    public String eventId;

    // Factory method to convert an array of JSON objects into a list of objects
    public static ArrayList<SearchResults> fromJSON (JSONArray searchJSONArray) throws JSONException {
        ArrayList<SearchResults> programsList = new ArrayList<>();
        // Every failure, including a missing key or a START value that is not an object (a
        // ClassCastException), is rethrown as a JSONException with the original message. Callers
        // therefore handle one exception type and never receive a partial list.
        try{
            for (int i=0; i<searchJSONArray.length(); i++) {
                JSONObject programObj = searchJSONArray.getJSONObject(i);
                SearchResults program = new SearchResults();
                program.duration = programObj.getString("DURATION");
                // START is a nested object that supplies both DATE and TIME.
                JSONObject startObj = (JSONObject) programObj.get("START");
                program.startDate = startObj.getString("DATE");
                program.startTime = startObj.getString("TIME");
                program.eventId = programObj.getString("EVENTID");
                program.name = programObj.getString("NAME");
                programsList.add(program);
            }
            return programsList;
        }catch (Exception e){
            throw new JSONException(e.toString());
        }
    }

}
