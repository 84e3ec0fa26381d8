/*
 * Describes one EPG event: its ids, name, synopsis, duration and a nested START holding its date
 * and time. Data keeps a list of these for each channel.
 */
package com.zenderia.infinity.modals.EPGDataModals;

public class Schedule {

    /**
     * Duration is kept as text; nothing here converts it to a number or a time unit.
     */
    private String duration;

    private String serviceId;

    private String channelId;

    private String eventId;

    /**
     * Null until setSTART is called or a parser fills it, so callers reading getSTART().getDATE()
     * must handle null.
     */
    private START start;

    private String name;

    private String synopsis;

    public String getChannelId ()
    {
        return channelId;
    }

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

    public String getSERVICEID ()
    {
        return serviceId;
    }

    public START getSTART ()
    {
        return start;
    }

    public String getSYNOPSIS ()
    {
        return synopsis;
    }

    public void setChannelId (String channelId)
    {
        this.channelId = channelId;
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

    public void setSERVICEID (String serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setSTART (START start)
    {
        this.start = start;
    }

    public void setSYNOPSIS (String synopsis)
    {
        this.synopsis = synopsis;
    }

    @Override
    public String toString()
    {
        // The nested START prints through its own toString; serviceId and channelId are left out
        // of the output.
        return "ClassPojo [START = "+start+", EVENTID = "+eventId+", NAME = "+name+", SYNOPSIS = "+synopsis+", DURATION = "+duration+"]";
    }

}
