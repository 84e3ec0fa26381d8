/*
 * Configuration for a quick-settings list: an overall visibility value and a list of options. Each
 * option has a key, a display name, an order, an in-app flag, a visibility value, an intent action
 * and a web URL. Gson fills both classes from snake_case keys, and @Keep stops code shrinking from
 * removing or renaming the members that reflection relies on. The class only holds data; nothing
 * here sorts by order or filters by visibility.
 */
package com.zenderia.infinity.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QuickSettingsConfig {

    /**
     * This is a boxed Integer, so an absent key stays null instead of becoming 0, and callers must
     * check it before unboxing.
     */
    @Expose
    @SerializedName("visibility")
    private Integer visibility;
    @Expose
    @SerializedName("options")
    private List<Option> options;

    public List<Option> getOptions() {
        return options;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }

    /**
     * Options print through List.toString, and because Option has no toString of its own, each
     * entry shows as its class name and hash code.
     */
    @Override
    public String toString() {
        return "QuickSettingsConfig{" +
                "visibility=" + visibility +
                ", options=" + options +
                '}';
    }

    /**
     * Non-static inner class, so every Option keeps a reference to an enclosing
     * QuickSettingsConfig.
     */
    @Keep
    public class Option {

        @Expose
        @SerializedName("option_key")
        private String optionKey;
        @Expose
        @SerializedName("option_name")
        private String optionName;
        @Expose
        @SerializedName("option_order")
        private Integer optionOrder;
        /**
         * Both flags are boxed Integers whose values this class neither checks nor interprets; an
         * absent key leaves null.
         */
        @Expose
        @SerializedName("option_in_app")
        private Integer optionInApp;
        @Expose
        @SerializedName("option_visibility")
        private Integer optionVisibility;
        @Expose
        @SerializedName("option_intent_action")
        private String optionIntentAction;
        @Expose
        @SerializedName("option_web_url")
        private String optionWebUrl;

        /**
         * Empty constructor, so every field stays null until it is set or deserialized.
         */
        public Option() {

        }

        public Integer getOptionInApp() {
            return optionInApp;
        }

        public String getOptionIntentAction() {
            return optionIntentAction;
        }

        public String getOptionKey() {
            return optionKey;
        }

        public String getOptionName() {
            return optionName;
        }

        public Integer getOptionOrder() {
            return optionOrder;
        }

        public Integer getOptionVisibility() {
            return optionVisibility;
        }

        public String getOptionWebUrl() {
            return optionWebUrl;
        }

        public void setOptionInApp(Integer optionInApp) {
            this.optionInApp = optionInApp;
        }

        public void setOptionIntentAction(String optionIntentAction) {
            this.optionIntentAction = optionIntentAction;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setOptionOrder(Integer optionOrder) {
            this.optionOrder = optionOrder;
        }

        public void setOptionVisibility(Integer optionVisibility) {
            this.optionVisibility = optionVisibility;
        }

        public void setOptionWebUrl(String optionWebUrl) {
            this.optionWebUrl = optionWebUrl;
        }
    }
}
