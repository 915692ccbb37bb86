/*
 * Lists the order flow kinds used in analytics, each holding a readable label in rawValue, plus an
 * Undefined entry.
 */
package nz.co.garlerex.android.movie.abc.analytics;

public enum AnalyticsOrderFlowType {

    FilmFirst("Film First Flow"),
    CinemaFirst("Cinema First Flow"),
    FoodAndDrink("Food and Drink Flow"),
    Purchases("Purchases Flow"),
    Undefined("Undefined");

    public final String rawValue;

    AnalyticsOrderFlowType(String value) {
        this.rawValue = value;
    }
}
