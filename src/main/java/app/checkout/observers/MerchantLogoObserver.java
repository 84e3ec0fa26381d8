/*
 * Puts each emitted Drawable into the merchant logo ImageView, which is looked up by id on every
 * emission.
 */
package app.checkout.observers;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;

import com.payu.ui.view.activities.CheckoutActivity;

public final class MerchantLogoObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public MerchantLogoObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null Drawable clears the image. The logo view must be in the activity's layout,
        // because the found view is used directly.
        Drawable drawable = (Drawable) value;
        ((ImageView) this.activity.findViewById(R.id.img_merchant_logo)).setImageDrawable(drawable);
    }
}
