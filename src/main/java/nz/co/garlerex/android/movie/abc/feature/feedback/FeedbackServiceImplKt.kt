/*
 * Holds the shared promise key and the purchase interval for feedback prompts.
 */
@file:JvmName("FeedbackServiceImplKt")

package nz.co.garlerex.android.movie.abc.feature.feedback

const val PROMISE_KEY = "feedbackPromise"
const val ASK_FEEDBACK_EVERY_PURCHASES = 3
