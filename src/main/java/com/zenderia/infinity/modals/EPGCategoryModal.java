/*
 * Pairs a genre id with a category name; both start null, are set only through the setters and are
 * not checked.
 */
package com.zenderia.infinity.modals;

/**
 * This class stores genreId and categoryName
 */
public class EPGCategoryModal {
    private String genreId;
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

}
