/*
 * Same shape as Broadcast: a status string and a message array behind accessors. toString lists
 * the array elements via Arrays.toString, which prints null for a missing array.
 */
package com.zenderia.infinity.modals.HomeBroadcastModal;

import java.util.Arrays;

public class Service {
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
