package com.zenderia.infinity.newActivity.model;

/**
 * One channel of a pack's channel list: its name and quality ("SD" or "HD").
 */
public class ChannelItem {

    private final String channelName;
    private final String quality;

    public ChannelItem(String channelName, String quality) {
        this.channelName = channelName;
        this.quality = quality;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getQuality() {
        return quality;
    }
}
