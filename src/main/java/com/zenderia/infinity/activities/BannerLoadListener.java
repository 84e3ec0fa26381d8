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
    public boolean onLoadFailed(GlideException glideException, Object o, Target target, boolean b) {
        activity.bannerImage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        return showBanner((Drawable) o, o2, target, dataSource, b);
    }

    public boolean showBanner(Drawable drawable, Object o2, Target target, DataSource dataSource, boolean b) {
        activity.bannerImage.setVisibility(View.VISIBLE);
        return false;
    }
}
