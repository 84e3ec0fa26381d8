/*
 * Gson model of the keyword-search reply: a data block with channels and programs, plus the query
 * echoed back. The search screen reads only data.programs and maps each SearchProgram through its
 * getters. A plain Gson() does not filter by @Expose, so every field is bound by its
 * @SerializedName.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchByKeywordApiResponse {

    @Expose
    @SerializedName("data")
    private SearchData data;

    @Expose
    @SerializedName("query")
    private QueryInfo query;


    public SearchData getData() {
        return data;
    }


    /**
     * Echo of the request fields; it has no getters, so nothing outside the class reads it.
     */
    public class QueryInfo {
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("searchInChannels")
        private boolean searchInChannels;
        @Expose
        @SerializedName("action")
        private String action;
        @Expose
        @SerializedName("searchInPrograms")
        private boolean searchInPrograms;
    }

    public class SearchData {

        /**
         * Typed as Object, so Gson fills each entry with generic maps, lists or primitives instead
         * of a model class.
         */
        @Expose
        @SerializedName("channels")
        private List<Object> channels;

        @Expose
        @SerializedName("programs")
        private List<SearchProgram> programs;


        /**
         * Returns a raw List; callers cast it to List<SearchProgram> to iterate.
         */
        public List getPrograms() {
            return programs;
        }
    }

    public class SearchProgram {
        @Expose
        @SerializedName("_id")
        private String recordId;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("start")
        private String start;
        @Expose
        @SerializedName("stop")
        private String stop;
        @Expose
        @SerializedName("desc")
        private String description;
        @Expose
        @SerializedName("programmeurl")
        private String programmeUrl;
        @Expose
        @SerializedName("subgenre")
        private String subgenre;
        @Expose
        @SerializedName("programmeid")
        private String programmeId;
        @Expose
        @SerializedName("credits")
        private Credits credits;
        @Expose
        @SerializedName("channelid")
        private String channelId;
        @Expose
        @SerializedName("channelname")
        private String channelName;
        /**
         * The "lcn" value is kept as a String and passed on unchanged by the getter below.
         */
        @Expose
        @SerializedName("lcn")
        private String channelNumber;
        /**
         * Neither this flag nor credits has a getter, so the search screen does not use them.
         */
        @Expose
        @SerializedName("iscurrent")
        private boolean current;

        public String getTitle() {
            return title;
        }

        public String getStart() {
            return start;
        }

        public String getStop() {
            return stop;
        }

        public String getDescription() {
            return description;
        }

        public String getProgrammeUrl() {
            return programmeUrl;
        }

        public String getSubgenre() {
            return subgenre;
        }

        public String getProgrammeId() {
            return programmeId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelNumber() {
            return channelNumber;
        }
    }

    /**
     * Holds the "actor" list; without a getter, it is only filled by Gson.
     */
    public class Credits {

        @Expose
        @SerializedName("actor")
        private List<String> actors;
    }
}
