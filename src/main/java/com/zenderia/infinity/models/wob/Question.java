/*
 * Holds the text of one element in the Questions array of ResWOBQuestions; the field stays null
 * when the Question key is absent.
 */
package com.zenderia.infinity.models.wob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {

    @SerializedName("Question")
    @Expose
    private String question;
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
