/*
 * Binds a small layout whose root is a CardView holding two buttons, along the same path as the
 * other binding: inflate builds the tree and calls bind, which looks up actionCancel then
 * actionEnabled, throws naming the first absent one, and otherwise stores both with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenderia.infinity.R;

/**
 * Each instance holds the root card and its two buttons exactly as the constructor received them;
 * none can be reassigned.
 */
public final class NotificationDisabledSnackbarBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton actionCancel;

  @NonNull
  public final AppCompatButton actionEnabled;

  public NotificationDisabledSnackbarBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton actionCancel, @NonNull AppCompatButton actionEnabled) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionEnabled = actionEnabled;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflater gets a null root, so no container generates layout
   * params for the card, and since attachToParent is false, parent.addView is never reached.
   */
  @NonNull
  public static NotificationDisabledSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDisabledSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_disabled_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDisabledSnackbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionCancel;
      AppCompatButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.actionEnabled;
      AppCompatButton actionEnabled = ViewBindings.findChildViewById(rootView, id);
      if (actionEnabled == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView; it runs only after both
      // buttons were found.
      return new NotificationDisabledSnackbarBinding((CardView) rootView, actionCancel,
          actionEnabled);
    }
    // For example, with actionCancel absent, id still holds its ID and the message ends in
    // id/actionCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
