/*
 * Event signalling a search cancellation, tagged with a caller-supplied type string returned
 * unchanged.
 */
package com.zenderia.infinity.lib.event;

public class SearchCancelEvent extends Event {

    String eventType;

    public SearchCancelEvent(String type) {
        eventType = type;
    }

    public String getEventType() {
        return eventType;
    }
}
