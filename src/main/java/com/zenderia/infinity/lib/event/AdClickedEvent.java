package com.zenderia.infinity.lib.event;

/**
 * Event that notifies all subscribers when Ad is clicked in any module.
 */
public class AdClickedEvent extends Event {

    /**
     * Free-form action string; meaning is set by whoever posts the event.
     */
    private String mAction;

    public AdClickedEvent(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }
}
