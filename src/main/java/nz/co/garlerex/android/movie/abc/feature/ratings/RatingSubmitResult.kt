package nz.co.garlerex.android.movie.abc.feature.ratings

/**
 * Outcome of a rating submission; only success and failure are distinguished.
 */
enum class RatingSubmitResult {
    /**
     * Represents the fact that the rating has been submitted successfully.
     */
    SUCCESS,

    /**
     * Represents the fact that the rating has failed to be submitted.
     */
    FAILED
}
