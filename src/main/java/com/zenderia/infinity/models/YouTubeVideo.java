/*
 * Gson model of one tutorial video that can also be passed through a Parcel. It has only getters,
 * so its values come either from the case-sensitive JSON keys videoURL, TITLE and DESCRIPTION or
 * from a parcel.
 */
package com.zenderia.infinity.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tutorial of the "tutorials" list in YoutubeTutorials: video URL, title and description.
 */
public class YouTubeVideo implements Parcelable {

    @Expose
    @SerializedName("videoURL")
    private String videoURL;

    @Expose
    @SerializedName("TITLE")
    private String TITLE;

    @Expose
    @SerializedName("DESCRIPTION")
    private String DESCRIPTION;

    public YouTubeVideo() {
    }

    /**
     * Must read videoURL, TITLE and DESCRIPTION in the order writeToParcel writes them; otherwise
     * fields are swapped silently.
     */
    protected YouTubeVideo(Parcel in) {
        this.videoURL = in.readString();
        this.TITLE = in.readString();
        this.DESCRIPTION = in.readString();
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoURL);
        dest.writeString(this.TITLE);
        dest.writeString(this.DESCRIPTION);
    }

    /**
     * Parcelable requires this static CREATOR so that Android can rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<YouTubeVideo> CREATOR = new Creator<YouTubeVideo>() {
        @Override
        public YouTubeVideo createFromParcel(Parcel source) {
            return new YouTubeVideo(source);
        }

        @Override
        public YouTubeVideo[] newArray(int size) {
            return new YouTubeVideo[size];
        }
    };
}
