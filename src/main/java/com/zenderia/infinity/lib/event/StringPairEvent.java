package com.zenderia.infinity.lib.event;

/**
 * Carries two strings, such as a search term and its search type.
 */
public class StringPairEvent extends Event {

    private final String mFirst;
    private final String mSecond;

    public StringPairEvent(String first, String second) {
        mFirst = first;
        mSecond = second;
    }

    public String getFirst() {
        return mFirst;
    }

    public String getSecond() {
        return mSecond;
    }
}
