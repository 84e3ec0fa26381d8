/*
 * Holds a start and end date and time as four separate strings, with getters and setters named in
 * upper case over camel-case fields.
 */
package com.zenderia.infinity.modals.AllChannelData;

public class DELRANGE
{
    private String endDate;

    private String endTime;

    private String startDate;

    private String startTime;

    public String getEND_DATE ()
    {
        return endDate;
    }

    public String getEND_TIME ()
    {
        return endTime;
    }

    public String getSTART_DATE ()
    {
        return startDate;
    }

    public String getSTART_TIME ()
    {
        return startTime;
    }

    public void setEND_DATE (String endDate)
    {
        this.endDate = endDate;
    }

    public void setEND_TIME (String endTime)
    {
        this.endTime = endTime;
    }

    public void setSTART_DATE (String startDate)
    {
        this.startDate = startDate;
    }

    public void setSTART_TIME (String startTime)
    {
        this.startTime = startTime;
    }

    @Override
    public String toString()
    {
        // Lists the start values before the end values, an order that differs from field
        // declaration; values are not checked, so an end before its start is kept as given.
        return "ClassPojo [START_DATE = "+startDate+", END_DATE = "+endDate+", END_TIME = "+endTime+", START_TIME = "+startTime+"]";
    }
}
