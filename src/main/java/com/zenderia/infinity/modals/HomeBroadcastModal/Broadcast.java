/*
 * Holds a status string and an array of message strings behind plain accessors. toString prints
 * the array's elements through Arrays.toString rather than the array reference, and prints null
 * when no array was set.
 */
package com.zenderia.infinity.modals.HomeBroadcastModal;

import java.util.Arrays;

public class Broadcast {
    private String status;

    private String[] messages;

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ClassPojo [status = " + status + ", messages = " + Arrays.toString(messages) + "]";
    }
}
