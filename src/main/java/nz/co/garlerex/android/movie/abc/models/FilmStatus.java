package nz.co.garlerex.android.movie.abc.models;

/**
 * Identifies the current status of a film.
 */
public enum FilmStatus {
    /**
     * Declaration order fixes ordinal() values and the natural compareTo order.
     */
    UNKNOWN,
    NOW_SHOWING,
    COMING_SOON
}
