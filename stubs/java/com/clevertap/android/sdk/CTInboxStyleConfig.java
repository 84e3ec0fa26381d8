/* Stand-in for CTInboxStyleConfig of the CleverTap Android SDK (not served by any registry): app-inbox look. */
package com.clevertap.android.sdk;

import java.util.ArrayList;

public class CTInboxStyleConfig {
    private ArrayList<String> tabs;
    private String firstTabTitle;
    private String navBarTitle;
    private String navBarColor;
    private String navBarTitleColor;
    private String backButtonColor;
    private String inboxBackgroundColor;
    private String tabBackgroundColor;
    private String selectedTabColor;
    private String selectedTabIndicatorColor;
    private String unselectedTabColor;

    /**
     * This stub keeps every tab it is given, while CleverTap's app inbox shows at most two tabs.
     */
    public void setTabs(ArrayList<String> tabs) { this.tabs = new ArrayList<>(tabs); }
    public void setFirstTabTitle(String title) { firstTabTitle = title; }
    public void setNavBarTitle(String title) { navBarTitle = title; }
    public void setNavBarColor(String color) { navBarColor = color; }
    public void setNavBarTitleColor(String color) { navBarTitleColor = color; }
    public void setBackButtonColor(String color) { backButtonColor = color; }
    public void setInboxBackgroundColor(String color) { inboxBackgroundColor = color; }
    public void setTabBackgroundColor(String color) { tabBackgroundColor = color; }
    public void setSelectedTabColor(String color) { selectedTabColor = color; }
    public void setSelectedTabIndicatorColor(String color) { selectedTabIndicatorColor = color; }
    public void setUnselectedTabColor(String color) { unselectedTabColor = color; }
}
