/*
 * Exposes the title, offer text, description and done icon of the dialog_bottomsheet layout as
 * typed fields, and inflates that layout into a binding. The one-argument inflate supplies the
 * default binding component and delegates to the two-argument one, which has ViewDataBinding
 * inflate the layout with no parent and returns the result cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class BottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView actionDone;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvOffer;

    @NonNull
    public final AppCompatTextView tvTitle;

    public BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView actionDone, AppCompatTextView tvDescription, AppCompatTextView tvOffer, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDone = actionDone;
        this.tvDescription = tvDescription;
        this.tvOffer = tvOffer;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component comes from DataBindingUtil, so callers need only an inflater.
        return BottomSheetBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view is returned detached and its
        // root layout_ attributes are not applied, so the caller must attach it.
        return (BottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bottomsheet, null, false, component);
    }
}
