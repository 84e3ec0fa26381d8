/* Stand-in for ToolTip of the TourGuide library (tourguide.tourguide, not served by any registry). */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;

/**
 * Only holds values; the stub's TourGuide never reads shadow, so no shadow is drawn, unlike the
 * TourGuide library.
 */
public class ToolTip {

    String title = "";
    String description = "";
    int textColor = Color.WHITE;
    int backgroundColor = Color.BLACK;
    boolean shadow;
    Animation enterAnimation;
    int gravity = Gravity.CENTER;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public ToolTip setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
