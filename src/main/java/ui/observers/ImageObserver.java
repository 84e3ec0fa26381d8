/*
 * Shows each new bitmap in the bank image of the net-banking details fragment.
 */
package ui.observers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

public final class ImageObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public ImageObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        fragment = netBankingDetailsFragment;
    }

    @Override
    public void onChanged(Object value) {
        Bitmap bitmap = (Bitmap) value;
        // The update is skipped while bankImage is null; otherwise the value, including null, goes
        // straight to the view.
        ImageView imageView = fragment.bankImage;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
