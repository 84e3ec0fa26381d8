// Stand-in for the PayU CheckoutPro UI's app bar listener (billing service's SDK, no public registry), under
// the package the checkout screen imports it from: hands the screen how far its app bar is collapsed.
package observers;

import com.google.android.material.appbar.AppBarLayout;
import com.payu.ui.view.activities.CheckoutActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final CheckoutActivity activity;
    private int lastOffset = 1; // an offset is never above 0, so the first callback is handed on

    public AppBarOffsetListener(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Each layout dispatches the offset again; only a change is handed on, as the screen lays itself out on it.
        if (verticalOffset == lastOffset) return;
        lastOffset = verticalOffset;
        int range = appBarLayout.getTotalScrollRange();
        if (range != 0) {
            activity.updateCollapsingViews(Math.abs(verticalOffset) / (float) range);
        }
    }
}
