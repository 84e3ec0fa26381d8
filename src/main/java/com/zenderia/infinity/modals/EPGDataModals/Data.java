/*
 * Describes one channel in the EPG data: its name, id, service, image, lcn and list of Schedule
 * entries. EPGData holds a list of these.
 */
package com.zenderia.infinity.modals.EPGDataModals;

import java.util.ArrayList;

public class Data {

    private String channelName;
    private String channelId;
    private String service;
    private String image;
    private String lcn;
    /**
     * Declared with its element type, so a reflective parser can tell the element type from the
     * field and fill it with Schedule objects.
     */
    private ArrayList<Schedule> schedule;

    public String getChannelId ()
    {
        return channelId;
    }

    public String getChannelName ()
    {
        return channelName;
    }

    public String getIMAGE ()
    {
        return image;
    }

    /**
     * Returns lcn as the raw string, with no number parsing.
     */
    public String getLCN() {
        return lcn;
    }

    public String getSERVICE ()
    {
        return service;
    }

    /**
     * Returns the typed list of schedule entries.
     */
    public ArrayList<Schedule> getSchedule() {
        return schedule;
    }

    public void setChannelId (String channelId)
    {
        this.channelId = channelId;
    }

    public void setChannelName (String channelName)
    {
        this.channelName = channelName;
    }

    public void setIMAGE (String image)
    {
        this.image = image;
    }

    public void setLCN(String lcn) {
        this.lcn = lcn;
    }

    public void setSERVICE (String service)
    {
        this.service = service;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSchedule.
     */
    public void setSchedule(ArrayList<Schedule> schedule) {
        this.schedule = schedule;
    }

    @Override
    public String toString()
    {
        // The schedule list prints each Schedule through its own toString, or "null" if unset; lcn
        // is not part of the output.
        return "ClassPojo [channelName = "+channelName+", Schedule = "+schedule+", channelId = "+channelId+", SERVICE = "+service+", IMAGE = "+image+"]";
    }
}
