package unnamed;

/**
 * A member's rating of a film's trailer, as returned by the loyalty ratings service and kept per
 * film.
 */
public class FilmTrailerRating {

    public FilmIdentifier FilmIdentifier;

    /** True for a like, false for a dislike. */
    public Boolean Rating;
}
