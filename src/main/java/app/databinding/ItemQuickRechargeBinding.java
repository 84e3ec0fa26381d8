/*
 * Holds the views of one quick-recharge item, plus a bindable option that describes it.
 */
package app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenderia.infinity.models.QuickSettingsConfig;

public abstract class ItemQuickRechargeBinding extends ViewDataBinding {
    /**
     * Not final, and this class declares no setter, so any rebind after it changes depends on code
     * in a subclass.
     */
    @Bindable
    public QuickSettingsConfig.Option quickSettingsOption;

    @NonNull
    public final TableRow actionQuickRecharge;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialCardView itemCard;

    /**
     * Views are stored in the order given: the row, then the icon, then the card.
     */
    public ItemQuickRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TableRow actionQuickRecharge
            , AppCompatImageView icon
            , MaterialCardView itemCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionQuickRecharge = actionQuickRecharge;
        this.icon = icon;
        this.itemCard = itemCard;
    }

}
