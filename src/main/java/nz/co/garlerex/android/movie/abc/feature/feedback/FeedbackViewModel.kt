/*
 * Declares what the feedback form screen binds to: Rx streams that signal a successful send, a
 * request to close the form and a failed send with its text; observable fields for the inputs,
 * their error texts, the option list and device details; flags for button, progress and menu
 * state; and a single submit action.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField
import androidx.databinding.ObservableList
import io.reactivex.Observable
import androidx.databinding.ObservableField

interface FeedbackViewModel {

    val submitSuccess: Observable<Unit>

    val dismissForm: Observable<Unit>

    val submitFailed: Observable<String>

    val email: ValidatedObservableField<String>

    val message: ValidatedObservableField<String>

    val selectedFeedbackOptionIndex: ValidatedObservableField<Int>

    val feedbackOptionsEmpty: ObservableBoolean

    val feedbackOptionEntries: ObservableList<String>

    val buttonMessage: ObservableField<String>

    val emailError: ObservableField<String>

    val messageError: ObservableField<String>

    val feedbackOptionError: ObservableField<String>

    val deviceModel: ObservableField<String>

    val androidVersion: ObservableField<String>

    val submitEnabled: ObservableBoolean

    val submitInProgress: ObservableBoolean

    val mainMenuVisibility: ObservableInt

    fun submit()

}
