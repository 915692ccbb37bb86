package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement

import unnamed.rg
import unnamed.yIa

/**
 * This is the contract the update-details fragment binds to. submitting also gates back
 * navigation.
 */
interface UpdateMemberDetailsViewModel {
    val buttonText: rg<String?>
    val formElements: yIa<List<FormElement<*>>>
    val loading: ObservableBoolean
    val loadingFailed: yIa<String>
    val submitting: ObservableBoolean
    val submitResult: yIa<String>
    val submitSuccess: yIa<Unit>
    val formIsValid: ObservableBoolean
    fun configure()
    fun loadForm()
    fun submitForm()
}
