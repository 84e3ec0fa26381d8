package com.zenderia.infinity.lib.event;

/**
 * Carries one count, such as the number of search results or channels loaded.
 */
public class IntEvent extends Event {

    private final int mValue;

    public IntEvent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
