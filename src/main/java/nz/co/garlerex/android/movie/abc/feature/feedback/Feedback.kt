package nz.co.garlerex.android.movie.abc.feature.feedback

/**
 * A feedback message to send: the reply address, the text, and what it is about.
 */
class Feedback {
    var emailAddress: String? = null
    var message: String? = null
    lateinit var option: FeedbackOption
}
