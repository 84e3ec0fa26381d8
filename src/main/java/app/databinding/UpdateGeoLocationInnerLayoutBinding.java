/*
 * Holds typed references to an inner layout's views. These include input layouts with edit texts
 * for house number, street, landmark, pin code, state, city and district, an area auto-complete
 * field, close and refresh icons, a progress container, a card and a title. All are final and set
 * once by the constructor. The static inflate methods build the layout without a parent. No
 * variables are declared, so callers read and write the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public abstract class UpdateGeoLocationInnerLayoutBinding extends ViewDataBinding {
  /**
   * Assigned from the constructor parameter CLProgress; the names differ only in case.
   */
  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AutoCompleteTextView autoCompleteArea;

  /**
   * Typed as a plain View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View buttonLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final CardView remoteBg;

  @NonNull
  public final TextInputEditText tietCity;

  @NonNull
  public final TextInputEditText tietDistrict;

  @NonNull
  public final TextInputEditText tietHouseNo;

  @NonNull
  public final TextInputEditText tietLandMark;

  @NonNull
  public final TextInputEditText tietPinCode;

  @NonNull
  public final TextInputEditText tietState;

  @NonNull
  public final TextInputEditText tietStreet;

  @NonNull
  public final TextInputLayout tilArea;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilDistrict;

  @NonNull
  public final TextInputLayout tilHouseNo;

  @NonNull
  public final TextInputLayout tilLandmark;

  @NonNull
  public final TextInputLayout tilPinCode;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final TextView tvTitle;

  /**
   * The 22 views arrive in field-declaration order, starting with CLProgress. Runs of same-typed
   * TextInputEditText and TextInputLayout parameters mean a swapped argument would still compile.
   */
  public UpdateGeoLocationInnerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout CLProgress, AutoCompleteTextView autoCompleteArea,
      View buttonLayout, AppCompatImageView ivClose, AppCompatImageView ivRefresh,
      CardView remoteBg, TextInputEditText tietCity, TextInputEditText tietDistrict,
      TextInputEditText tietHouseNo, TextInputEditText tietLandMark, TextInputEditText tietPinCode,
      TextInputEditText tietState, TextInputEditText tietStreet, TextInputLayout tilArea,
      TextInputLayout tilCity, TextInputLayout tilDistrict, TextInputLayout tilHouseNo,
      TextInputLayout tilLandmark, TextInputLayout tilPinCode, TextInputLayout tilState,
      TextInputLayout tilStreet, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgress = CLProgress;
    this.autoCompleteArea = autoCompleteArea;
    this.buttonLayout = buttonLayout;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.remoteBg = remoteBg;
    this.tietCity = tietCity;
    this.tietDistrict = tietDistrict;
    this.tietHouseNo = tietHouseNo;
    this.tietLandMark = tietLandMark;
    this.tietPinCode = tietPinCode;
    this.tietState = tietState;
    this.tietStreet = tietStreet;
    this.tilArea = tilArea;
    this.tilCity = tilCity;
    this.tilDistrict = tilDistrict;
    this.tilHouseNo = tilHouseNo;
    this.tilLandmark = tilLandmark;
    this.tilPinCode = tilPinCode;
    this.tilState = tilState;
    this.tilStreet = tilStreet;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UpdateGeoLocationInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component; the other overload is marked deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateGeoLocationInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params until the caller adds it.
    return ViewDataBinding.<UpdateGeoLocationInnerLayoutBinding>inflateInternal(inflater, R.layout.update_geo_location_inner_layout, null, false, component);
  }
}
