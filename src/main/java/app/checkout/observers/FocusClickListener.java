/*
 * Click handler that moves focus to a given RelativeLayout, whichever view was clicked.
 */
package app.checkout.observers;

import android.view.View;
import android.widget.RelativeLayout;

public final class FocusClickListener implements View.OnClickListener {
    public final RelativeLayout layout;

    public FocusClickListener(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        // requestFocus only succeeds if the layout is focusable.
        this.layout.requestFocus();
    }
}
