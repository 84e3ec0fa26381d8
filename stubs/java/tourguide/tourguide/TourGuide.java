/* Stand-in for TourGuide of the TourGuide library (tourguide.tourguide, not served by any registry):
   playOn shows the tooltip's title and description in a popup beside the view; cleanUp removes it. */
package tourguide.tourguide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Unlike the TourGuide library, which draws an overlay around the target and a pointer, this stub
 * shows only a text popup under the view, and technique, pointer, overlay style and overlay color
 * go unused.
 */
public class TourGuide {

    public enum Technique { CLICK, HORIZONTAL_LEFT, HORIZONTAL_RIGHT, VERTICAL_UPWARD, VERTICAL_DOWNWARD }

    private final Activity activity;
    private Technique technique;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    private PopupWindow popup;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playOn(View target) {
        cleanUp();
        if (toolTip != null) {
            TextView text = new TextView(activity);
            text.setText(toolTip.title + "\n" + toolTip.description);
            text.setTextColor(toolTip.textColor);
            text.setBackgroundColor(toolTip.backgroundColor);
            text.setPadding(24, 16, 24, 16);
            popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setTouchable(overlay == null || !overlay.disableClick);
            if (toolTip.enterAnimation != null) {
                text.startAnimation(toolTip.enterAnimation);
            }
            popup.showAsDropDown(target, 0, 0, toolTip.gravity == Gravity.CENTER ? Gravity.START : toolTip.gravity);
        }
        return this;
    }

    public void cleanUp() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
