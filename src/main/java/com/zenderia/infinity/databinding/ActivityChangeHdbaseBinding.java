/*
 * bind looks up the seven id'd views under the root once and keeps them as final fields. If any id
 * is absent it throws at once, naming that id's resource, so a binding never holds a null view.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenderia.infinity.R;

/**
 * Binding for activity_change_hdbase: the HD package grid, its loading placeholder, the change
 * button and the from/to amount rows.
 */
public final class ActivityChangeHdbaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout shimmerLayout;
  @NonNull
  public final RecyclerView channelRecycler;
  @NonNull
  public final Button changeButton;
  @NonNull
  public final LinearLayout fromLayout;
  @NonNull
  public final LinearLayout toLayout;
  @NonNull
  public final TextView fromDropdown;
  @NonNull
  public final TextView toDropdown;

  /**
   * The views array must be in the same order as ids in bind, because each index is cast to a
   * fixed type.
   */
  private ActivityChangeHdbaseBinding(LinearLayout rootView, View[] views) {
    this.rootView = rootView;
    this.shimmerLayout = (LinearLayout) views[0];
    this.channelRecycler = (RecyclerView) views[1];
    this.changeButton = (Button) views[2];
    this.fromLayout = (LinearLayout) views[3];
    this.toLayout = (LinearLayout) views[4];
    this.fromDropdown = (TextView) views[5];
    this.toDropdown = (TextView) views[6];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeHdbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeHdbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_change_hdbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeHdbaseBinding bind(@NonNull View rootView) {
    // This order fixes the indexes the constructor casts. For example, index 2 must be the Button
    // used as changeButton.
    int[] ids = {R.id.shimmerLayout, R.id.channelRecycler, R.id.changeButton, R.id.fromLayout,
        R.id.toLayout, R.id.fromDropdown, R.id.toDropdown};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the root's children for the id; the root view itself is not matched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityChangeHdbaseBinding((LinearLayout) rootView, views);
  }
}
