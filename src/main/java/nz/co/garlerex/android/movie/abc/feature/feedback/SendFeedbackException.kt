/*
 * An exception whose message is required and cannot be null.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

class SendFeedbackException(override val message: String) : Exception(message)
