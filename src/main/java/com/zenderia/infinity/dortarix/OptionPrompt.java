/*
 * Shows a yes/no prompt. It inflates layout_option_alert, puts the description into tvDescription,
 * and wires the yes and no buttons through ViewExtensionsKt.setOnSingleClickListener. The
 * description and the OptionListener come from the two-argument constructor or
 * Companion.newInstance. Both buttons dismiss the prompt, and only yes calls onConfirm.
 * onCreateView must set rootView before setupClickListeners runs, because every view lookup goes
 * through it.
 */
package com.zenderia.infinity.dortarix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import bj.u;

import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.prompt.BasePrompt;

import app.ui.ViewExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.OptionListener;

import lj.l;

import mj.i;

import res.WidgetIds;

public final class OptionPrompt extends BasePrompt {

    public static final Companion Companion = new Companion();

    /**
     * Set in onCreateView and read by setupClickListeners. It is null until the layout is
     * inflated, so calling setupClickListeners any earlier would throw a NullPointerException.
     */
    public View rootView;

    /**
     * This class never adds entries here. It only empties the map, through clearViewCache, when
     * the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Stays empty unless the two-argument constructor supplies it. It is shown unchanged in
     * tvDescription, so the no-arg path shows blank text.
     */
    public String description = "";

    public OptionListener listener;

    public final OptionListener getListener() {
        return this.listener;
    }

    public final void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned to the framework rather than
        // added to container here.
        this.setRootView(inflater.inflate(R.layout.layout_option_alert, container, false));
        this.setupClickListeners();
        return this.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void setupClickListeners() {
        ((AppCompatTextView) this.getRootView().findViewById(WidgetIds.tvDescription)).setText(this.description);
        // Dismissal happens before the listener call, so onConfirm runs while the prompt is
        // already being dismissed.
        ViewExtensionsKt.setOnSingleClickListener((AppCompatTextView) ((CardView) this.getRootView().findViewById(WidgetIds.card_view_yes)).findViewById(WidgetIds.btnYes), new l() {
            public final void onClick(View view) {
                OptionPrompt.this.dismiss();
                // The no-arg constructor leaves listener null; then there is nobody to notify.
                OptionListener optionListener = OptionPrompt.this.getListener();
                if (optionListener != null) {
                    optionListener.onConfirm();
                }
            }

            @Override
            public Object invoke(Object arg) {
                this.onClick((View) arg);
                return u.a;
            }
        });
        // The no button only dismisses; the listener gets no call of any kind.
        ViewExtensionsKt.setOnSingleClickListener((AppCompatTextView) ((CardView) this.getRootView().findViewById(WidgetIds.card_view_no)).findViewById(WidgetIds.btnNo), new l() {
            public final void onClick(View view) {
                OptionPrompt.this.dismiss();
            }

            @Override
            public Object invoke(Object arg) {
                this.onClick((View) arg);
                return u.a;
            }
        });
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        // The size is handed to BasePrompt.setSize before super.onStart runs, not after.
        this.setSize(0.9F, -2.0F);
        super.onStart();
    }

    public OptionPrompt(String description, OptionListener listener) {
        this.description = description;
        this.setListener(listener);
    }

    /**
     * Leaves description empty and listener null, so the yes button then only dismisses.
     */
    public OptionPrompt() {
    }

    public static final class Companion {
        /**
         * Equivalent to calling the two-argument constructor directly.
         */
        public final OptionPrompt newInstance(String des, OptionListener listener) {
            return new OptionPrompt(des, listener);
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; this runs the no-arg constructor.
         */
        public Companion(i marker) {
            this();
        }
    }
}
