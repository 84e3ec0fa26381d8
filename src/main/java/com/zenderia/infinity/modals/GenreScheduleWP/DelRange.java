/*
 * A Serializable date range split into start and end date and time strings, used by GenreSchedule.
 */
package com.zenderia.infinity.modals.GenreScheduleWP;

import java.io.Serializable;

public class DelRange implements Serializable {
    /**
     * These fields have package access, so other classes in this package can set them without
     * going through the setters.
     */
    String startTime;
    String startDate;
    String endTime;
    String endDate;


    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
