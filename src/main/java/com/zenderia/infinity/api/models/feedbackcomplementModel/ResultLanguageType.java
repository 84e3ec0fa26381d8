/*
 * Holds one language id and name pair as plain strings, set through the constructor or the
 * setters. The field langId is read and written through getLangID and setLangID.
 */
package com.zenderia.infinity.api.models.feedbackcomplementModel;

public class ResultLanguageType {
    private String langId;
    private String langName;

    public ResultLanguageType(String langID, String langName) {
        this.langId = langID;
        this.langName = langName;
    }

    public String getLangID() {
        return this.langId;
    }

    public String getLangName() {
        return this.langName;
    }

    public void setLangID(String langID) {
        this.langId = langID;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }
}
