/*
 * Returns the private "watcho" shared preferences from the application singleton, fetching them
 * again and storing them in the field on every call.
 */
package com.zenderia.infinity.watcho;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenderia.infinity.Application;

public class WatchoUtil {
    private SharedPreferences preferences;

    public SharedPreferences getPreferences() {
        preferences = Application.getInstance().getSharedPreferences("watcho", Context.MODE_PRIVATE);
        return preferences;
    }
}
