package com.zenderia.infinity.modals.AllChannelData;

public class Schedule
{
    private String synopsis;

    private String duration;

    /**
     * Nested Track and Start objects may be null. toString then prints "null" rather than failing.
     */
    private Track track;

    private Start start;

    private String name;

    private String eventId;

    /**
     * Duration is kept as a String, with no unit shown, and is never parsed here.
     */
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

    public void setDURATION (String DURATION)
    {
        this.duration = DURATION;
    }

    public void setEVENTID (String EVENTID)
    {
        this.eventId = EVENTID;
    }

    public void setNAME (String NAME)
    {
        this.name = NAME;
    }

    public void setSTART (Start START)
    {
        this.start = START;
    }

    public void setSYNOPSIS (String SYNOPSIS)
    {
        this.synopsis = SYNOPSIS;
    }

    public void setTRACK (Track TRACK)
    {
        this.track = TRACK;
    }

    @Override
    public String toString()
    {
        // Builds the nested text by calling toString on track and start.
        return "ClassPojo [TRACK = "+track+", START = "+start+", EVENTID = "+eventId+", NAME = "+name+", SYNOPSIS = "+synopsis+", DURATION = "+duration+"]";
    }
}
