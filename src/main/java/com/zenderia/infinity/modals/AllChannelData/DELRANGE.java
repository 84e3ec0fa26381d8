package com.zenderia.infinity.modals.AllChannelData;

public class DELRANGE
{
    private String endDate;

    private String endTime;

    private String startDate;

    private String startTime;

    /**
     * The getter and setter names are upper snake case while the fields are camelCase. A mapper
     * that works from the accessors will look for keys like END_DATE.
     */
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

    public void setEND_DATE (String END_DATE)
    {
        this.endDate = END_DATE;
    }

    public void setEND_TIME (String END_TIME)
    {
        this.endTime = END_TIME;
    }

    public void setSTART_DATE (String START_DATE)
    {
        this.startDate = START_DATE;
    }

    public void setSTART_TIME (String START_TIME)
    {
        this.startTime = START_TIME;
    }

    @Override
    public String toString()
    {
        // Field order here differs from declaration order. Dates and times stay as raw Strings and
        // are never parsed.
        return "ClassPojo [START_DATE = "+startDate+", END_DATE = "+endDate+", END_TIME = "+endTime+", START_TIME = "+startTime+"]";
    }
}
