package com.amazon.android.apay.commonlibrary;

import com.zenderia.infinity.R;

/**
 * Access class to get the resource ids of the loading view.
 */
public abstract class LoadingResourceIds {
    /**
     * Copies the library's generated ids so callers outside this package can reach the loading
     * view.
     */
    public static final int loading_spinner = R.id.loading_spinner;
    public static final int loading_text = R.id.loading_text;
}
