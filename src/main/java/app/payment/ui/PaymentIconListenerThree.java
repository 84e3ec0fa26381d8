/*
 * Acts as the OnFetchImageListener callback for an image fetch: the bitmap handed back is shown in
 * the image view of the BankSelectionListener.BankImageHolder given at construction.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.payu.base.listeners.OnFetchImageListener;

/**
 * Puts the fetched payment-option icon into the holder's image view.
 */
public final class PaymentIconListenerThree implements OnFetchImageListener {

    /**
     * Set once, so every callback writes to this same holder.
     */
    public final BankSelectionListener.BankImageHolder holder;

    public PaymentIconListenerThree(BankSelectionListener.BankImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageGenerated(Bitmap bitmap) {
        holder.imageView.setImageBitmap(bitmap);
    }
}
