/*
 * Describes one serializable schedule event with a duration, event id, name, service and an
 * AllChannelData.Start time; GenreSchedule nests these three lists deep.
 */
package com.zenderia.infinity.modals.GenreScheduleWP;

import com.zenderia.infinity.modals.AllChannelData.Start;

import java.io.Serializable;

/**
 * Serializable, as is its start field's type, AllChannelData.Start.
 */
public class Schedule implements Serializable {

    /**
     * Duration and event id stay as strings, with no parsing.
     */
    private String duration;

    private String eventId;

    /**
     * Serializing a Schedule writes start as well, so a non-null start must itself be serializable
     * for writeObject to succeed.
     */
    private Start start;

    private String name;

    private String service;


    public String getDURATION() {
        return duration;
    }
    public String getEVENTID() {
        return eventId;
    }

    public com.zenderia.infinity.modals.AllChannelData.Start getSTART() {
        return start;
    }


    public String getNAME() {
        return name;
    }

    public String getSERVICE() {
        return service;
    }
    public void setDURATION(String duration) {
        this.duration = duration;
    }
    public void setEVENTID(String eventId) {
        this.eventId = eventId;
    }



    public void setNAME(String name) {
        this.name = name;
    }

    public void setSERVICE(String service) {
        this.service = service;
    }
    public void setSTART(com.zenderia.infinity.modals.AllChannelData.Start start) {
        this.start = start;
    }
}
