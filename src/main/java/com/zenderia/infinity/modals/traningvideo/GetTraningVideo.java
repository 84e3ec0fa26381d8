/*
 * Holds the Video entries that Gson reads from a "videos" JSON array, and carries that list
 * between Android components as a Parcelable whose only content is the list.
 */
package com.zenderia.infinity.modals.traningvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTraningVideo implements Parcelable {

    @Expose
    @SerializedName("videos")
    private ArrayList<Video> videos = null;

    public static final Creator<GetTraningVideo> CREATOR = new Creator<GetTraningVideo>() {
        @Override
        public GetTraningVideo createFromParcel(Parcel source) {
            return new GetTraningVideo(source);
        }

        @Override
        public GetTraningVideo[] newArray(int size) {
            return new GetTraningVideo[size];
        }
    };

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    public GetTraningVideo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element goes through Parcel's generic value writer, so every Video must be a type
        // Parcel can write; a null list is written as length -1.
        dest.writeList(this.videos);
    }

    protected GetTraningVideo(Parcel in) {
        // readList only appends to a list it is given, so a fresh one is made first; a written
        // length of -1 leaves it empty, so a null list comes back as an empty one.
        this.videos = new ArrayList<Video>();
        in.readList(this.videos, Video.class.getClassLoader());
    }
}
