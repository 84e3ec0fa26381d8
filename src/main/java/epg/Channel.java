/*
 * Holds one channel's id, logo URL, name, favourite flag and logical channel number. Gson
 * annotations map each field to its lowercase JSON key. Id, logo and name are fixed at
 * construction, while the favourite flag and channel number stay assignable.
 */
package epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel {

    @SerializedName("channelid")
    @Expose
    public final String channelId;

    @SerializedName("logofileurl")
    @Expose
    public final String logoUrl;

    @SerializedName("name")
    @Expose
    public final String name;

    @SerializedName("isfav")
    @Expose
    public String favourite;

    @SerializedName("lcn")
    @Expose
    public String logicalChannelNumber;

    /**
     * Arguments come in a different order from the fields: logo URL first, then name, id, channel
     * number and favourite last.
     */
    public Channel(String logoUrl, String name, String channelId, String logicalChannelNumber, String favourite) {
        this.logoUrl = logoUrl;
        this.name = name;
        this.channelId = channelId;
        this.logicalChannelNumber = logicalChannelNumber;
        this.favourite = favourite;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLogicalChannelNumber() {
        return logicalChannelNumber;
    }

}
