/*
 * Plain in-memory record of a post: campaign id, name, image URL, start and end dates, redirection
 * type, offer id, redirection URL and two flags. It has no Gson annotations and no Parcelable
 * code, so its values go in and out only through its setters and getters. Each text field starts
 * as null.
 */
package com.zenderia.infinity.modals.traningvideo;

public class Post {
    private String campaignId;
    private String name;
    private String imageUrl;
    private String startDate;
    private String endDate;
    private String redirectionType;
    private String offerId;
    private String redirectionUrl;
    private  boolean fromCleverTap;
    /**
     * This flag starts true, unlike the other flag, so a Post stays auto-login until
     * setAutoLogin(false) is called.
     */
    private boolean autoLogin = true;

    public Post(){

    }
    public String getRedirectionURL() {
        return redirectionUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOfferID() {
        return offerId;
    }

    public String getRedirectionType() {
        return redirectionType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferID(String offerID) {
        this.offerId = offerID;
    }

    public void setRedirectionType(String redirectionType) {
        this.redirectionType = redirectionType;
    }

    public void setRedirectionURL(String redirectionURL) {
        this.redirectionUrl = redirectionURL;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Takes and returns a boxed Boolean over a primitive field. A null argument throws
     * NullPointerException when it is unboxed, and the getter never returns null.
     */
    public  void setFromCleverTap(Boolean fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }

    public  Boolean getFromCleverTap() {
        return fromCleverTap;
    }
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setAutoLogin(boolean autoLogin){
        this.autoLogin=autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }
}
