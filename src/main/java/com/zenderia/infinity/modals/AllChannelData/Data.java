/*
 * Groups one genre's details with a date range and a nested array of Schedule entries; toString
 * walks the whole structure so nested values print in full.
 */
package com.zenderia.infinity.modals.AllChannelData;

import java.util.Arrays;

public class Data {
    private DELRANGE delRange;
    private String genreId;
    private String genreName;
    private String image;
    private String service;
    /**
     * Three levels deep; nothing here fixes the length of any level, so rows may be ragged and any
     * level or slot may be null.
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

    public Schedule[][][] getSchedule ()
    {
        return schedule;
    }

    public void setDELRANGE (DELRANGE delRange)
    {
        this.delRange = delRange;
    }

    public void setGENREID (String genreId)
    {
        this.genreId = genreId;
    }

    public void setGENRENAME (String genreName)
    {
        this.genreName = genreName;
    }

    public void setIMAGE (String image)
    {
        this.image = image;
    }

    public void setSERVICE (String service)
    {
        this.service = service;
    }

    public void setSchedule (Schedule[][][] schedule)
    {
        this.schedule = schedule;
    }

    @Override
    public String toString()
    {
        // Arrays.deepToString descends into each nested array and calls toString on each Schedule;
        // plain concatenation would print only the outer array's type and hash.
        return "ClassPojo [GENREID = "+genreId+", Schedule = "+ Arrays.deepToString(schedule)+", GENRENAME = "+genreName+", DELRANGE = "+delRange+", SERVICE = "+service+", IMAGE = "+image+"]";
    }
}
