/*
 * Holds typed references to the dialog_common_input views: a title, a message, a TextInputLayout
 * named etBox, a TextInputEditText named etInputField, and the two action buttons. The constructor
 * only stores the views it is given. The inflate overloads forward a parent, an attach flag and a
 * binding component to ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public abstract class CommonInputDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionNegative;

    @NonNull
    public final AppCompatButton actionPositive;

    @NonNull
    public final TextInputLayout etBox;

    @NonNull
    public final TextInputEditText etInputField;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public CommonInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatButton actionNegative, AppCompatButton actionPositive, TextInputLayout etBox,
                                    TextInputEditText etInputField, AppCompatTextView tvMessage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionNegative = actionNegative;
        this.actionPositive = actionPositive;
        this.etBox = etBox;
        this.etInputField = etInputField;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CommonInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. The caller decides through root and
        // attachToRoot whether the new view is added to a parent.
        return CommonInputDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding registered for dialog_common_input, and the cast
        // assumes that binding is a subtype of this class.
        return (CommonInputDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_input, root, attachToRoot,
                component);
    }
}
