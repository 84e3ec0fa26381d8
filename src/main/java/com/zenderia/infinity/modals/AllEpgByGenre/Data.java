/*
 * Describes one channel in a genre listing: its name, id, genre, service and DVB triplet, all kept
 * as strings with no parsing or checks.
 */
package com.zenderia.infinity.modals.AllEpgByGenre;

public class Data {
    private String channelName;
    private String genreId;
    /**
     * The triplet stays one string and is not split into its parts.
     */
    private String dvbTriplet;
    private String channelId;
    private String genreName;
    private String service;

    public String getChannelId ()
    {
        return channelId;
    }

    public String getChannelName ()
    {
        return channelName;
    }

    public String getDvbTriplet ()
    {
        return dvbTriplet;
    }

    /**
     * With default naming, Gson fills fields by field name, so these upper-case accessors do not
     * change which JSON keys are read.
     */
    public String getGENREID ()
    {
        return genreId;
    }

    public String getGENRENAME ()
    {
        return genreName;
    }

    public String getSERVICE ()
    {
        return service;
    }

    public void setChannelId (String channelId)
    {
        this.channelId = channelId;
    }

    public void setChannelName (String channelName)
    {
        this.channelName = channelName;
    }

    public void setDvbTriplet (String dvbTriplet)
    {
        this.dvbTriplet = dvbTriplet;
    }

    public void setGENREID (String genreId)
    {
        this.genreId = genreId;
    }

    public void setGENRENAME (String genreName)
    {
        this.genreName = genreName;
    }

    public void setSERVICE (String service)
    {
        this.service = service;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, and unset ones print as
        // "null".
        return "ClassPojo [channelName = " + channelName + ", GENREID = " + genreId + ", dvbTriplet = " + dvbTriplet + ", channelId = " + channelId + ", GENRENAME = " + genreName + ", SERVICE = " + service + "]";
    }
}
