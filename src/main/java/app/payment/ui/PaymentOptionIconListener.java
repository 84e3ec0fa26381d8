/*
 * Receives the bitmap from the icon fetch started in PaymentModeAdapter's L1 option case and sets
 * it on that holder's icon, replacing any resource set there.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.payu.base.listeners.OnFetchImageListener;

/**
 * Puts the fetched payment-option icon into the row's icon view.
 */
public final class PaymentOptionIconListener implements OnFetchImageListener {

    /**
     * Set once, so every callback writes to this holder's icon.
     */
    public final PaymentModeAdapter.PaymentModeViewHolder holder;

    public PaymentOptionIconListener(PaymentModeAdapter.PaymentModeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageGenerated(Bitmap bitmap) {
        holder.icon.setImageBitmap(bitmap);
    }
}
