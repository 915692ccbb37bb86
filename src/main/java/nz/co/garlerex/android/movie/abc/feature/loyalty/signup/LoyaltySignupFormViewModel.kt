/*
 * Defines what the signup fragment binds to. It has observable flags and fields for data binding,
 * Rx streams of form elements and of the first-error index, and user actions. The fragment calls
 * configure before it reads header, and subscribes to both streams on each resume.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import androidx.databinding.ObservableField
import io.reactivex.Observable

internal interface LoyaltySignupFormViewModel {
	val formActivityInProgress: ObservableBoolean
	val formState: ObservableField<SignupFormLoadingState>
	val formIsValid: ObservableBoolean
	val formElements: Observable<List<FormElement<*>>>
	val header: FormHeader
	val firstErrorElement: Observable<Int>
	val buttonText: ObservableField<String>
	val termsAndConditionsChecked: ObservableBoolean
	val showTermsAndConditionError: ObservableBoolean

	fun configure()
	fun loadForm()
	fun showTermsAndConditions()
	fun onButtonClick()
	fun onBack()
}
