/*
 * Runs a click action only when at least intervalMs have passed since the last accepted click,
 * timed with elapsedRealtime. Clicks inside that window are dropped, not queued.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click goes through unless time since boot is still below the
     * interval.
     */
    public long lastClickTime;
    public final int intervalMs;
    public final Function1<View, Unit> action;

    public DebouncedClickListener(int intervalMs, Function1<? super View, Unit> action) {
        this.intervalMs = intervalMs;
        this.action = (Function1) action;
    }

    // The interval defaults to 1000 ms when bit 0 of the mask is set.
    public DebouncedClickListener(int intervalMs, Function1 action, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000 : intervalMs, action);
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickTime < this.intervalMs) {
            return;
        }

        // Recorded before the action runs, so the window starts even if the action throws.
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.action.invoke(view);
    }
}
