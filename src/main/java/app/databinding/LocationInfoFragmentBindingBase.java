/*
 * Exposes the button, image and text of the location-info layout as final fields, and inflates
 * that layout into this type. The constructor stores btnContinue as submitButton, imageView3 as
 * imageView and tvLocationInformation as locationInfo.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class LocationInfoFragmentBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView locationInfo;

    public LocationInfoFragmentBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton btnContinue, AppCompatImageView imageView3,
            AppCompatTextView tvLocationInformation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = btnContinue;
        this.imageView = imageView3;
        this.locationInfo = tvLocationInformation;
    }

    @NonNull
    public static LocationInfoFragmentBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LocationInfoFragmentBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root. The cast
        // throws ClassCastException if the layout's binding is not of this type.
        return (LocationInfoFragmentBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.update_geo_location_info_fragment, null, false, component);
    }
}
