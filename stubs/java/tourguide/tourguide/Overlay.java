/* Stand-in for Overlay of the TourGuide library (tourguide.tourguide, not served by any registry). */
package tourguide.tourguide;

public class Overlay {

    public enum Style { CIRCLE, RECTANGLE, NO_HOLE }

    int backgroundColor;
    boolean disableClick;
    Style style = Style.CIRCLE;

    public Overlay setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public Overlay disableClick(boolean disable) {
        disableClick = disable;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }
}
