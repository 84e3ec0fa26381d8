/*
 * Holds an event's start date and time as text; it implements Serializable and both fields are
 * strings, so instances can be written with standard Java serialization.
 */
package com.zenderia.infinity.modals.AllChannelData;

import java.io.Serializable;

public class Start implements Serializable
{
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
