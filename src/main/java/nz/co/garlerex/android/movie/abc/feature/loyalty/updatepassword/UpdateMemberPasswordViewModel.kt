/*
 * Contract between the password form screen and its logic: bindable form state and button text,
 * streams that announce success or an error message, and configure and submitForm to drive it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import androidx.databinding.ObservableField
import io.reactivex.Observable

interface UpdateMemberPasswordViewModel {
    val formElements :  List<FormElement<*>>
    val formIsValid : ObservableBoolean
    val formActivityInProgress : ObservableBoolean
    val buttonText: ObservableField<String>
    val updatePasswordSuccess: Observable<Unit>
    val updatePasswordError: Observable<String>
    fun configure()
    fun submitForm()
}
