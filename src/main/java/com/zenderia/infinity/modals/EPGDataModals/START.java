/*
 * Holds an event's start as separate date and time strings, referenced from Schedule; toString
 * prints time first, then date.
 */
package com.zenderia.infinity.modals.EPGDataModals;

public class START {
    private String time;

    private String date;

    public String getDATE ()
    {
        return date;
    }

    public String getTIME ()
    {
        return time;
    }

    public void setDATE (String date)
    {
        this.date = date;
    }

    public void setTIME (String time)
    {
        this.time = time;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [TIME = "+time+", DATE = "+date+"]";
    }


}
