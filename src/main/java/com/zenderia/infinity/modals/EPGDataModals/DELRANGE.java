/*
 * Holds a date range split into separate start and end date and time strings; nothing here parses
 * them or checks that the start comes before the end.
 */
package com.zenderia.infinity.modals.EPGDataModals;

public class DELRANGE {
    private String startDate;

    private String endDate;

    private String endTime;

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
        // Prints the values in a different order from the fields: start date, end date, end time,
        // then start time.
        return "ClassPojo [START_DATE = "+startDate+", END_DATE = "+endDate+", END_TIME = "+endTime+", START_TIME = "+startTime+"]";
    }
}
