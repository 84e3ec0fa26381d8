/*
 * Glide request listener that shows CheckoutPreLoginActivity's bannerImage once the banner
 * drawable loads and hides it with GONE when loading fails. Both callbacks return false, so Glide
 * still does its own handling afterwards: it sets the loaded image, or the error drawable, into
 * the target.
 */
package com.zenderia.infinity.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BannerLoadListener implements RequestListener {
    final CheckoutPreLoginActivity activity;

    BannerLoadListener(CheckoutPreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        activity.bannerImage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast to Drawable holds because loadBannerFromRemoteConfig attaches this listener to
        // a RequestBuilder of Drawable.
        return showBanner((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean showBanner(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        activity.bannerImage.setVisibility(View.VISIBLE);
        return false;
    }
}
