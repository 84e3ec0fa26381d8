// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the checkout toolbar's views.
package toolbarview;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import resources.IdRes;

public class ToolbarViewHolder {
    public final Toolbar toolbar;
    public final TextView amountText;
    public final TextView orderIdText;

    public ToolbarViewHolder(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.amountText = toolbar.findViewById(IdRes.cf_amount_text);
        this.orderIdText = toolbar.findViewById(IdRes.cf_order_id_text);
    }
}
