/*
 * Pairs a category name with a data string through plain accessors; the data stays raw text and is
 * not parsed here.
 */
package com.zenderia.infinity.modals.HomeScreen;

public class HomeCategoryData {
    private String categoryname;
    private String data;

    public String getCategoryname() {
        return categoryname;
    }

    public String getData() {
        return data;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setData(String data) {
        this.data = data;
    }
}
