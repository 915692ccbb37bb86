package unnamed;

/**
 * A member's rating of a film trailer; NONE when the trailer was not rated.
 */
public enum TrailerRating {
    NONE,
    LIKE,
    DISLIKE
}
