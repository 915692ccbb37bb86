package nz.co.garlerex.android.movie.abc.feature.feedback

/**
 * What a feedback message is about: the app in general, or one cinema.
 */
enum class FeedbackType {
    GENERAL,
    CINEMA
}
