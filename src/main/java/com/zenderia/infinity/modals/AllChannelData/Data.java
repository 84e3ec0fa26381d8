package com.zenderia.infinity.modals.AllChannelData;

import java.util.Arrays;

public class Data {
    private DELRANGE delRange;
    private String genreId;
    private String genreName;
    private String image;
    private String service;
    /**
     * Three nesting levels of Schedule, and any level may be null or ragged. The code does not say
     * what each level means.
     */
    private Schedule[][][] schedule;
    public DELRANGE getDELRANGE ()
    {
        return delRange;
    }

    public String getGENREID ()
    {
        return genreId;
    }

    public String getGENRENAME ()
    {
        return genreName;
    }

    public String getIMAGE ()
    {
        return image;
    }

    public String getSERVICE ()
    {
        return service;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public Schedule[][][] getSchedule ()
    {
        return schedule;
    }

    public void setDELRANGE (DELRANGE DELRANGE)
    {
        this.delRange = DELRANGE;
    }

    public void setGENREID (String GENREID)
    {
        this.genreId = GENREID;
    }

    public void setGENRENAME (String GENRENAME)
    {
        this.genreName = GENRENAME;
    }

    public void setIMAGE (String IMAGE)
    {
        this.image = IMAGE;
    }

    public void setSERVICE (String SERVICE)
    {
        this.service = SERVICE;
    }

    public void setSchedule (Schedule[][][] Schedule)
    {
        this.schedule = Schedule;
    }

    @Override
    public String toString()
    {
        // Arrays.deepToString prints every nested Schedule, so the output grows with the schedule
        // and can be very long.
        return "ClassPojo [GENREID = "+genreId+", Schedule = "+ Arrays.deepToString(schedule)+", GENRENAME = "+genreName+", DELRANGE = "+delRange+", SERVICE = "+service+", IMAGE = "+image+"]";
    }
}
