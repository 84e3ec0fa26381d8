/*
 * Describes one scheduled event: its name, synopsis, duration and id as text, plus a Track of
 * content and group ids and a Start with date and time.
 */
package com.zenderia.infinity.modals.AllChannelData;

public class Schedule
{
    private String synopsis;

    private String duration;

    private Track track;

    private Start start;

    private String name;

    private String eventId;

    public String getDURATION ()
    {
        return duration;
    }

    public String getEVENTID ()
    {
        return eventId;
    }

    public String getNAME ()
    {
        return name;
    }

    /**
     * Returns the held Start object, not a copy, so setting its date or time through this
     * reference changes the event too.
     */
    public Start getSTART ()
    {
        return start;
    }

    public String getSYNOPSIS ()
    {
        return synopsis;
    }

    public Track getTRACK ()
    {
        return track;
    }

    public void setDURATION (String duration)
    {
        this.duration = duration;
    }

    public void setEVENTID (String eventId)
    {
        this.eventId = eventId;
    }

    public void setNAME (String name)
    {
        this.name = name;
    }

    public void setSTART (Start start)
    {
        this.start = start;
    }

    public void setSYNOPSIS (String synopsis)
    {
        this.synopsis = synopsis;
    }

    public void setTRACK (Track track)
    {
        this.track = track;
    }

    @Override
    public String toString()
    {
        // Nested Track and Start values print through their own toString, and a missing one prints
        // as null.
        return "ClassPojo [TRACK = "+track+", START = "+start+", EVENTID = "+eventId+", NAME = "+name+", SYNOPSIS = "+synopsis+", DURATION = "+duration+"]";
    }
}
