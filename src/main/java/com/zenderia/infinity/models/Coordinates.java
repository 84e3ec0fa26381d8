package com.zenderia.infinity.models;

import java.io.Serializable;

/**
 * A point on the screen, handed to ScheduleDayFragment in its arguments (CommonUtils.getViewCoordinates).
 */
public class Coordinates implements Serializable {
    public final int x;
    public final int y;

    public Coordinates(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
