package com.zenderia.infinity.models;

/**
 * Plain holder for a program name, start time and duration, all as text.
 */
public class ShowSlot {

    /**
     * Name of the program.
     */
    public String programName;

    /**
     * Start time of the program.
     */
    public String startTime;

    /**
     * Duration of the program.
     */
    public String duration;
}
