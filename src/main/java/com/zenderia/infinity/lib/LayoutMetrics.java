/*
 * Computes pixel sizes for the TV guide and tab layouts once, as fractions of the display width or
 * height, and shares them through a lazily created singleton. Every int field is public and
 * writable, and getInstance is the only way to build the object, so every value comes from the
 * display size read at the first call.
 */
package com.zenderia.infinity.lib;

import com.zenderia.infinity.utils.CommonUtils;

public class LayoutMetrics {

    public int marginStart=0;
    public int TV_GUIDE_IMAGE_HEIGHT=0;
    public int topOffset=0;

    public int TV_GUIDE_TAB_LEFT_HEIGHT=0;
    public int TV_GUIDE_TAB_LEFT_WIDTH=0;

    public int rowHeight=0;
    public int gridWidth=0;

    public int itemWidth=0;
    public int TV_GUIDE_TAB_CHANNEL_LOGO_HEIGHT=0;
    public int dotWidth=0;
    public int TV_GUIDE_TAB_GENRE_IMAGE_HEIGHT=0;
    public int bottomHeight=0;
    public int contentWidth=0;
    public int deviceHeight = 0;
    public int deviceWidth = 0;

    static LayoutMetrics instance;


    /**
     * Example on a 1920x1080 display: marginStart is (int)(1920*0.07528...) = 144, rowHeight is
     * 140, and gridWidth is (int)(140*7.1919...) = 1006. That is why gridWidth must be computed
     * after rowHeight. itemWidth is 70 and topOffset is 139 + 10 = 149.
     */
    private LayoutMetrics(){
        deviceWidth = CommonUtils.getDisplaySize().x;
        deviceHeight = CommonUtils.getDisplaySize().y;
        marginStart = (int) (deviceWidth*0.07528230865746549);
        TV_GUIDE_IMAGE_HEIGHT = marginStart;
        topOffset = ((int) (deviceHeight*0.12913385826771653))+ 10;
        TV_GUIDE_TAB_LEFT_HEIGHT = (int) (deviceHeight*0.81);
        TV_GUIDE_TAB_LEFT_WIDTH = (int) (deviceWidth*0.18);

        rowHeight = (int) (deviceHeight*0.13011152416356878);
        gridWidth = (int) (rowHeight*7.191919191919192);


        itemWidth = (int) (deviceWidth*70.0/1920.0);
        TV_GUIDE_TAB_CHANNEL_LOGO_HEIGHT = itemWidth;
        dotWidth = (int) (deviceWidth*30.0/1310.0);
        TV_GUIDE_TAB_GENRE_IMAGE_HEIGHT = dotWidth;

        contentWidth = (int) (deviceWidth*0.88);
        bottomHeight = (int) (deviceHeight*0.27307692307692305);
    }

    public static LayoutMetrics getInstance() {
        if (instance == null) {
            instance = new LayoutMetrics();
        }
        return instance;
    }

    public int getScreenHeight() {
        return deviceHeight;
    }
}
