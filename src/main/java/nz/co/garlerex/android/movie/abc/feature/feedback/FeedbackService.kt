/*
 * Defines the feedback operations: checking server availability, sending a Feedback, reading and
 * setting the reminder and ask-for-feedback flags, building device properties, and turning errors
 * into user messages.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import io.reactivex.Completable
import org.jdeferred.Promise

interface FeedbackService {

    fun getFeedbackAvailability(): Promise<Void, String, String>

    fun isFeedbackServiceAvailable(): Boolean

    fun sendFeedback(feedback: Feedback): Completable

    fun shouldShowReminder(): Boolean

    fun setShouldShowReminder(should: Boolean)

    fun shouldAskForFeedback(): Boolean

    fun setShouldAskForFeedback(should: Boolean)

    fun createPropertiesMap(): MutableMap<String, String>

    fun getErrorMessage(e: Throwable): String
}
