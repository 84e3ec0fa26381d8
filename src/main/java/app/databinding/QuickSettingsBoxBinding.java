/*
 * Exposes three LinearLayoutCompat containers, actionPackChange, actionQuickRecharge and
 * actionWatchoPlans, plus a message text view from the quick_settings_box layout, and inflates
 * that layout without a parent. The constructor only stores the views. Both inflate overloads end
 * in ViewDataBinding.inflateInternal, and the shorter one adds the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class QuickSettingsBoxBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat actionPackChange;

    @NonNull
    public final LinearLayoutCompat actionQuickRecharge;

    @NonNull
    public final LinearLayoutCompat actionWatchoPlans;

    @NonNull
    public final AppCompatTextView tvMessage;

    public QuickSettingsBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayoutCompat actionPackChange, LinearLayoutCompat actionQuickRecharge,
                                   LinearLayoutCompat actionWatchoPlans, AppCompatTextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionPackChange = actionPackChange;
        this.actionQuickRecharge = actionQuickRecharge;
        this.actionWatchoPlans = actionWatchoPlans;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static QuickSettingsBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component comes from DataBindingUtil, so callers need only an inflater.
        return QuickSettingsBoxBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuickSettingsBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is returned detached, so the caller
        // must add it to whatever hosts it.
        return (QuickSettingsBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quick_settings_box, null, false, component);
    }
}
