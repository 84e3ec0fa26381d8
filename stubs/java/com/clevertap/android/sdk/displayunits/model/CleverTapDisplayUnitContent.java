/* Stand-in for CleverTapDisplayUnitContent of the CleverTap Android SDK (not served by any registry). */
package com.clevertap.android.sdk.displayunits.model;

public class CleverTapDisplayUnitContent {
    private final String message;
    private final String media;
    private final String icon;
    private final String actionUrl;
    private String title;

    public CleverTapDisplayUnitContent(String message, String media, String icon, String actionUrl) {
        this.message = message;
        this.media = media;
        this.icon = icon;
        this.actionUrl = actionUrl;
    }

    public CleverTapDisplayUnitContent(String title, String message, String media, String icon, String actionUrl) {
        this(message, media, icon, actionUrl);
        this.title = title;
    }

    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getMedia() { return media; }
    public String getIcon() { return icon; }
    public String getActionUrl() { return actionUrl; }
}
