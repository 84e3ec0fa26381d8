// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// its drawable id table, pointed at the app's R (also imported as res.DrawableRes, pointed here).
package resources;

import com.zenderia.infinity.R;

public final class DrawableRes {
    public static final int ic_cflogo_foreground = R.drawable.ic_cflogo_foreground;
    public static final int ic_close = R.drawable.ic_close;
}
