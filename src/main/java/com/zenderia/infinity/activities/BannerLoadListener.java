package com.zenderia.infinity.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.d_2;
import com.bumptech.glide.request.target.e_2;

class BannerLoadListener implements d_2 {
    final CheckoutPreLoginActivity activity;

    BannerLoadListener(CheckoutPreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(GlideException glideException, Object o, e_2 target, boolean b) {
        activity.bannerImage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(Object o, Object o2, e_2 target, a_2 dataSource, boolean b) {
        return showBanner((Drawable) o, o2, target, dataSource, b);
    }

    public boolean showBanner(Drawable drawable, Object o2, e_2 target, a_2 dataSource, boolean b) {
        activity.bannerImage.setVisibility(View.VISIBLE);
        return false;
    }
}
