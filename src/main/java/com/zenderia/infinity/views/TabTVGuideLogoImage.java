/*
 * Square channel logo view on a white background, sized to itemWidth from LayoutMetrics by every
 * constructor. loadLogo either downloads a logo by image name or loads a bundled drawable, both
 * through Picasso resized to the square.
 */
package com.zenderia.infinity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.LayoutMetrics;
import com.squareup.picasso.Picasso;

public class TabTVGuideLogoImage extends ImageView {

    private static final String sourceFile = "TabTVGuideLogoImage.java";
    private int targetWidth = 0;
    private int targetHeight = 0;

    public TabTVGuideLogoImage(Context context) {
        super(context);
        applyLogoSize();
    }

    /**
     * The white background shows around logos whose proportions do not fill the square, since
     * adjustViewBounds keeps the image's aspect ratio.
     */
    private void applyLogoSize() {
        targetWidth = LayoutMetrics.getInstance().itemWidth;
        targetHeight = targetWidth;

        // Set width and height
        setMaxWidth(LayoutMetrics.getInstance().itemWidth);
        setMaxHeight(LayoutMetrics.getInstance().itemWidth);
        setMinimumHeight(LayoutMetrics.getInstance().itemWidth);
        setMinimumWidth(LayoutMetrics.getInstance().itemWidth);
        setBackgroundColor(getResources().getColor(R.color.white));
        setAdjustViewBounds(true);

    }

    public void loadLogo(int id, String imageName) {
        invalidate();
        // An id of 0 means no bundled logo: the name is placed into a fixed remote path with a
        // .jpg suffix, and a blank drawable is shown if the download fails. Any other id is loaded
        // as a drawable resource using the application context.
        if (id == 0) {

            String imageUrl = "https://images.example/uploads/channel/" + imageName + ".jpg";
            Picasso.with(getContext())
                    .load(imageUrl)
                    .resize(targetWidth, targetHeight)
                    .error(R.drawable.android_000blank)
                    .into(TabTVGuideLogoImage.this);

        } else {

            Picasso.with(Application.getAppContext())
                    .load(id)
                    .resize(targetWidth, targetHeight)
                    .into(TabTVGuideLogoImage.this);
        }

    }

    public TabTVGuideLogoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLogoSize();
    }

    public TabTVGuideLogoImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyLogoSize();
    }
}
