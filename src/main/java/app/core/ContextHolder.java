/*
 * Keeps an application context statically; getCache builds its cache from that context once and
 * reuses it, so construct first.
 */
package app.core;

import android.content.Context;

import d7.b_2;
import d7.c_2;

public class ContextHolder {
    public static Context appContext;
    public static b_2 cache;

    public ContextHolder(Context appContext) {
        this.appContext = appContext;
    }

    public static b_2 getCache() {
        if (cache == null) {
           cache = c_2.a(appContext);
        }
        return cache;
    }
}
