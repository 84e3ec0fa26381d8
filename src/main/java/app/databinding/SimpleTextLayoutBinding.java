/*
 * Binding for simple_text_layout that holds one TextView, tvTitle, and a bindable title string
 * that a subclass copies into the view when bindings run. The default-component inflate defers to
 * the deprecated overload, which casts the result of inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class SimpleTextLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @Bindable
    public String title;

    public SimpleTextLayoutBinding(Object component, View root, int id, TextView textView) {
        super(component, root, id);
        this.tvTitle = textView;
    }

    public abstract void setTitle(@Nullable String str);

    @NonNull
    public static SimpleTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return (SimpleTextLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simple_text_layout, container, attachToParent, component);
    }

}
