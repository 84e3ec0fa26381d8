/*
 * Shows each new bitmap in the wallet fragment's wallet image view.
 */
package ui.observers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class BitmapObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public BitmapObserver(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        Bitmap bitmap = (Bitmap) value;
        // The value is passed on as is, including null; when ivWallet is null the update is
        // skipped.
        ImageView imageView = fragment.ivWallet;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
