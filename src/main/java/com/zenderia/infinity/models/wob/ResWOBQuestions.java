/*
 * Wraps the Questions array of a response as a list of Question; the list is null, not empty, when
 * the key is missing.
 */
package com.zenderia.infinity.models.wob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResWOBQuestions {
    @SerializedName("Questions")
    @Expose
    private List<Question> questions = null;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
