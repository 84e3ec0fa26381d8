// Stand-in for the PayU CheckoutPro UI's app bar listener (billing service's SDK, no public registry), under
// the package the checkout screen imports it from: hands the screen how far its app bar is collapsed.
package observers;

import com.google.android.material.appbar.AppBarLayout;
import com.payu.ui.view.activities.CheckoutActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final CheckoutActivity activity;

    public AppBarOffsetListener(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (range != 0) {
            activity.updateCollapsingViews(Math.abs(verticalOffset) / (float) range);
        }
    }
}
