/*
 * Film sort orders, each with a short code that toString returns; parse accepts either that code
 * or the constant name, ignoring case.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public enum FilmSortOrder {
    NONE("N"),
    SEQUENCE("S"),
    ALPHA_A_Z("A"),
    ALPHA_Z_A("Z"),
    RELEASE_DATE_NEWEST_FIRST("R"),
    RELEASE_DATE_NEWEST_FIRST_Z_A("RZ");

    public final String filmSortOrderCode;

    FilmSortOrder(String filmSortOrderCode) {
        this.filmSortOrderCode = filmSortOrderCode;
    }

    public static FilmSortOrder parse(String parse, FilmSortOrder fallback) {
        if (parse == null)
            return fallback;

        // Codes are checked first, so "rz" gives RELEASE_DATE_NEWEST_FIRST_Z_A; "N" has no check
        // here and, failing valueOf too, returns the fallback rather than NONE.
        if (parse.equalsIgnoreCase("S")) {
            return FilmSortOrder.SEQUENCE;
        }
        if (parse.equalsIgnoreCase("A")) {
            return FilmSortOrder.ALPHA_A_Z;
        }
        if (parse.equalsIgnoreCase("Z")) {
            return FilmSortOrder.ALPHA_Z_A;
        }
        if (parse.equalsIgnoreCase("R")) {
            return FilmSortOrder.RELEASE_DATE_NEWEST_FIRST;
        }
        if (parse.equalsIgnoreCase("RZ")) {
            return FilmSortOrder.RELEASE_DATE_NEWEST_FIRST_Z_A;
        }
        // Only constant names match here, because toString returns the code and not the name.
        try {
            return FilmSortOrder.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }

        return fallback;
    }

    @Override
    public String toString() {
        return filmSortOrderCode;
    }
}
