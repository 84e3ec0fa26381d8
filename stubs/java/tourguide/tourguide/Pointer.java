/* Stand-in for Pointer of the TourGuide library (tourguide.tourguide, not served by any registry). */
package tourguide.tourguide;

public class Pointer {
}
