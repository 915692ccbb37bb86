/*
 * Sets out what the update-member fragment uses from its view model. It provides observable fields
 * for data binding and Rx streams for form content, load failures and submit outcomes, plus calls
 * that configure, load and submit the form.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement

import androidx.databinding.ObservableField
import io.reactivex.Observable

interface UpdateMemberDetailsViewModel {
    val buttonText: ObservableField<String?>
    val formElements: Observable<List<FormElement<*>>>
    val loading: ObservableBoolean
    val loadingFailed: Observable<String>
    val submitting: ObservableBoolean
    val submitResult: Observable<String>
    val submitSuccess: Observable<Unit>
    val formIsValid: ObservableBoolean
    fun configure()
    fun loadForm()
    fun submitForm()
}
