/*
 * Lazily builds one shared instance from a creator function, using double-checked locking on a
 * volatile field.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.utils;

import kotlin.jvm.functions.Function1;

public class SingletonHolder<T, A> {
    public final Function1<A, T> creator;
    public volatile T instance = null;

    public SingletonHolder(Function1<A, T> creator) {
        this.creator = creator;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public final void clear() {
        this.instance = null;
    }

    /**
     * Only the call that creates the instance uses its argument; later calls ignore it until clear
     * resets the field.
     */
    public final T getInstance(A arg) {
        T i = instance;
        if (i == null) {
            synchronized (this) {
                i = instance;
                if (i == null) {
                    i = creator.invoke(arg);
                    instance = i;
                }
            }
        }
        return i;
    }
}
