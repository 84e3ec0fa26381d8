/*
 * One language name from the languagename key. It also has a selected flag that callers set to
 * mark a choice.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguagesData {

    @SerializedName("languagename")
    @Expose
    private String languageName;
    /**
     * Mapped to no JSON key; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getLanguageName() {
        return languageName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
