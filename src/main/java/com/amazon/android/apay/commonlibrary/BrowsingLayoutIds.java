package com.amazon.android.apay.commonlibrary;

import com.zenderia.infinity.R;

/**
 * Access class to get the layout id of the browsing activity.
 */
public abstract class BrowsingLayoutIds {
    /**
     * Copy of the generated layout id for the browsing screen.
     */
    public static final int browsing_activity = R.layout.browsing_activity;
}
