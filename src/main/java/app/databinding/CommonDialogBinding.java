/*
 * Gives typed access to the title, message and positive and negative buttons of the dialog_common
 * layout, and inflates that layout. Both inflate overloads take a parent and an attach flag, which
 * go straight to ViewDataBinding.inflateInternal; the shorter overload fills in the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class CommonDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionNegative;

    @NonNull
    public final AppCompatButton actionPositive;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public CommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatButton actionNegative, AppCompatButton actionPositive, TextView tvMessage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionNegative = actionNegative;
        this.actionPositive = actionPositive;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed on unchanged, so both overloads inflate the same layout
        // into the same binding type.
        return CommonDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root. When root is null, the
        // root's layout_ attributes are not applied.
        return (CommonDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
    }
}
