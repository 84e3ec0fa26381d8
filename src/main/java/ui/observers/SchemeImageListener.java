package ui.observers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.payu.base.listeners.OnFetchImageListener;

/**
 * Receives the fetched card-scheme image.
 */
public final class SchemeImageListener implements OnFetchImageListener {
    public final CardSchemeObserver owner;

    public SchemeImageListener(CardSchemeObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onImageGenerated(Bitmap bitmap) {
        // The issuer image is read when the image arrives, not when the request is made. A null one drops the
        // bitmap.
        ImageView image = this.owner.fragment.issuerImage;
        if (image != null) {
            image.setImageBitmap(bitmap);
        }

    }
}
