/*
 * Wraps a list of YouTubeVideo entries, which Gson fills from the tutorials key, and passes it
 * between Android components as a Parcelable.
 */
package com.zenderia.infinity.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeTutorials implements Parcelable {

    public YoutubeTutorials() {
    }

    @Expose
    @SerializedName("tutorials")
    private List<YouTubeVideo> myList;

    public List<YouTubeVideo> getMyList() {
        return myList;
    }

    public void setMyList(List<YouTubeVideo> myList) {
        this.myList = myList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list as typed parcelables; a null list is written as a -1 count and read back
        // as null.
        dest.writeTypedList(this.myList);
    }

    protected YoutubeTutorials(Parcel in) {
        // Each element is rebuilt through YouTubeVideo.CREATOR, which must read back exactly what
        // that class wrote.
        this.myList = in.createTypedArrayList(YouTubeVideo.CREATOR);
    }

    public static final Parcelable.Creator<YoutubeTutorials> CREATOR = new Parcelable.Creator<YoutubeTutorials>() {
        @Override
        public YoutubeTutorials createFromParcel(Parcel source) {
            return new YoutubeTutorials(source);
        }

        @Override
        public YoutubeTutorials[] newArray(int size) {
            return new YoutubeTutorials[size];
        }
    };
}
