/*
 * Square image view for a genre icon, sized to dotWidth from LayoutMetrics. Each constructor fixes
 * the size, then loadGenre loads a drawable resource through Picasso, scaled to that square.
 */
package com.zenderia.infinity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.LayoutMetrics;
import com.squareup.picasso.Picasso;

public class TabTVGuideGenreImage extends ImageView {

    private static final String sourceFile = "TabTVGuideGenreImage.java";
    private int targetWidth = 0;
    private int targetHeight = 0;

    public TabTVGuideGenreImage(Context context) {
        super(context);
        applyGenreSize();
    }

    /**
     * Width and height both come from dotWidth, so the icon is always square; the stored target
     * size is what loadGenre passes to resize.
     */
    private void applyGenreSize() {
        targetWidth = LayoutMetrics.getInstance().dotWidth;
        targetHeight = targetWidth;

        // Set width and height
        setMaxWidth(LayoutMetrics.getInstance().dotWidth);
        setMaxHeight(LayoutMetrics.getInstance().dotWidth);
        setMinimumHeight(LayoutMetrics.getInstance().dotWidth);
        setMinimumWidth(LayoutMetrics.getInstance().dotWidth);
    }

    /**
     * An id of 0 means no genre icon and falls back to the generic genre drawable; any other value
     * is loaded as a drawable resource id. For example, loadGenre(0) shows the generic icon.
     */
    public void loadGenre(int id) {
        if (id == 0) {

            Picasso.with(getContext())
                    .load(R.drawable.genre_generic)
                    .resize(targetWidth, targetHeight)
                    .into(this);

        } else {

            Picasso.with(getContext())
                    .load(id)
                    .resize(targetWidth, targetHeight)
                    .into(this);
        }
    }

    public TabTVGuideGenreImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyGenreSize();
    }

    public TabTVGuideGenreImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyGenreSize();
    }
}
