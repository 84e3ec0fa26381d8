package com.zenderia.infinity.lib.event;

/**
 * Carries one string, such as the search type of a cancelled search.
 */
public class StringEvent extends Event {

    private final String mValue;

    public StringEvent(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
