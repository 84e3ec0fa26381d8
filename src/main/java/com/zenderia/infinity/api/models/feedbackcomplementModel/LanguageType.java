/*
 * Wraps a list of ResultLanguageType entries, kept in a raw List and returned through an unchecked
 * conversion. The constructor and the setter store the caller's list itself, with no copy.
 */
package com.zenderia.infinity.api.models.feedbackcomplementModel;

import java.util.List;

public class LanguageType {
    private List resultLanguageTypes;

    public LanguageType(List<ResultLanguageType> resultLanguageType) {
        this.resultLanguageTypes = resultLanguageType;
    }

    public List<ResultLanguageType> getResultLanguageType() {
        return this.resultLanguageTypes;
    }

    public void setResultLanguageType(List<ResultLanguageType> resultLanguageType) {
        this.resultLanguageTypes = resultLanguageType;
    }
}
