/*
 * Declares the web view, toolbar and title fields for the web content layout and inflates that
 * layout through ViewDataBinding.inflateInternal with the default binding component. The data
 * binding mapper picks the concrete subclass that fills the fields.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Base binding for activity_web_view_web_content (WebViewTextContentActivity), no bindable variable.
 */
public abstract class ActivityWebViewWebContentBinding extends ViewDataBinding {

    @NonNull
    public final WebView browserForProductInfoWebView;

    @NonNull
    public final Toolbar myToolbar;

    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount is the number of observed local fields; the subclass passes 0 because it
     * watches none.
     */
    public ActivityWebViewWebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            WebView browserForProductInfoWebView, Toolbar myToolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browserForProductInfoWebView = browserForProductInfoWebView;
        this.myToolbar = myToolbar;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityWebViewWebContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewWebContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // root may be null; attachToRoot is passed on unchanged, as is the layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view_web_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
