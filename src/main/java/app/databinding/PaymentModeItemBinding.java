/*
 * Declares the logo, title and subtitle views of a payment mode row, plus the option model they
 * display. PaymentModeItemBindingImpl fills the two text views from option when its bindings
 * execute.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.models.PaymentModeModel;

public abstract class PaymentModeItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final AppCompatTextView title;

    /**
     * setOption writes this field and also marks the binding dirty. Assigning the field directly
     * schedules no rebind.
     */
    @Bindable
    public PaymentModeModel option;

    public PaymentModeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatImageView logo, TextView subTitle, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.subTitle = subTitle;
        this.title = title;
    }
}
