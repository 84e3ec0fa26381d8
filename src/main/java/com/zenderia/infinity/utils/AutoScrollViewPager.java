/*
 * One Runnable, scrollTask, advances the page and reposts itself with postDelayed while the
 * autoScroll flag stays true. startAutoScroll removes any pending copy before posting, so repeated
 * calls never stack two loops. Detaching removes the pending task but leaves autoScroll true.
 */
package com.zenderia.infinity.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval milliseconds once startAutoScroll is called.
 * At the last page it goes back to the first one when cycle is set, otherwise it stops.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * The delay in milliseconds. A call to setInterval takes effect from the next post.
     */
    private long interval = 1500;
    private boolean cycle = false;
    private boolean autoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or fewer than two pages, the loop ends without reposting, while
            // autoScroll stays true.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            // With 3 pages and item 2 current, next is 3. If cycle is set this becomes page 0;
            // otherwise scrolling stops and autoScroll turns false.
            if (next >= adapter.getCount()) {
                if (!cycle) {
                    autoScroll = false;
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
