/*
 * Public-field record. The constructor keeps the given slots array itself, not a copy, and leaves
 * adUrl and adAction null.
 */
package com.zenderia.infinity.models;

public class ChannelPhone {

    public String adUrl;
    public String adAction;
    public String serviceId;
    public ShowSlot[] shows;
    public ChannelPhone(String serviceId, ShowSlot[] slots){
        this.serviceId = serviceId;
        this.shows = slots;
    }
}
