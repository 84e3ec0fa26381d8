/*
 * Holds a state's numeric ID and name as Gson reads them from a JSON object with keys StateID and
 * StateName. A missing ID stays 0 and a missing name stays null.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State {

    @SerializedName("StateID")
    @Expose
    private long stateID;
    @SerializedName("StateName")
    @Expose
    private String stateName;

    public long getStateID() {
        return stateID;
    }

    public void setStateID(long stateID) {
        this.stateID = stateID;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

}
