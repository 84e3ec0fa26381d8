/*
 * Serializable holder for one genre's channel service, image, lcn, genre name, DelRange and nested
 * schedule lists. Every field except the schedule list has package access.
 */
package com.zenderia.infinity.modals.GenreScheduleWP;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so its DelRange field type is Serializable as well.
 */
public class GenreSchedule implements Serializable {

    String service;

    String image;

    String lcn;

    DelRange delRange;

    /**
     * Declared as a raw ArrayList, while the getter and setter treat it as a list of lists of
     * lists of this package's Schedule. Those element types are not checked at runtime, so a wrong
     * element fails only where it is cast on read.
     */
    private ArrayList scheduleArrayList;

    String genreName;

    public DelRange getDelRange() {
        return delRange;
    }

    public String getGenreName() {
        return genreName;
    }

    public String getImage() {
        return image;
    }

    public String getLCN() {
        return lcn;
    }

    public ArrayList<ArrayList<ArrayList<Schedule>>> getScheduleArrayList() {
        return scheduleArrayList;
    }

    public String getService() {
        return service;
    }

    public void setDelRange(DelRange delRange) {
        this.delRange = delRange;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLCN(String lcn) {
        this.lcn = lcn;
    }

    public void setScheduleArrayList(ArrayList<ArrayList<ArrayList<Schedule>>> scheduleArrayList) {
        this.scheduleArrayList = scheduleArrayList;
    }

    public void setService(String service) {
        this.service = service;
    }


}
