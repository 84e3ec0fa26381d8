// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// the toolbar a payment page is shown under.
package com.payu.base.models;

public class PayuToolbar {
    private int textColor;
    private int bgColor;
    private String title;

    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }

    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
