// Stand-in for the PayU CheckoutPro SDK's activity holder (no public registry), under the package the
// tree names: the screen the API layer works for.
package helpers;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityBinder {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityBinder() {}

    public static void bind(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity get() {
        return current.get();
    }
}
