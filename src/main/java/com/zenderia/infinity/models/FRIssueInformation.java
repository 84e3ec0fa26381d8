/*
 * Plain holder for a name, a category and a description. All three are strings that start as null,
 * each with one getter and setter, and there are no serialization annotations or checks.
 */
package com.zenderia.infinity.models;

public class FRIssueInformation {

    private String name;
    private String category;
    private String description;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
