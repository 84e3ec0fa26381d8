/*
 * Gson model of a training video entry that also travels through a Parcel. Gson fills the three
 * string fields from the JSON keys given in SerializedName. The Parcel constructor and
 * writeToParcel move the same three strings in a fixed order, and CREATOR rebuilds instances on
 * the receiving side.
 */
package com.zenderia.infinity.modals.traningvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the "videos" array (thumbnail/video URL, title and description),
 * parcelable so GetTraningVideo can pass its list between screens.
 */
public class Video implements Parcelable {

    @Expose
    @SerializedName("videourl")
    private String videourl;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild Video objects and
     * arrays when a list of them is unparcelled.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video() {
    }

    /**
     * Reads in the same order that writeToParcel writes: URL, title, description. Reordering
     * either side swaps field values without any error.
     */
    protected Video(Parcel in) {
        this.videourl = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videourl);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }
}
