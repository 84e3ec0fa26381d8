package com.zenderia.infinity.lib.event;

/**
 * Carries one flag; its meaning is set by whoever posts it.
 */
public class BooleanEvent extends Event {

    private final boolean mValue;

    public BooleanEvent(boolean value) {
        mValue = value;
    }

    public boolean getValue() {
        return mValue;
    }
}
