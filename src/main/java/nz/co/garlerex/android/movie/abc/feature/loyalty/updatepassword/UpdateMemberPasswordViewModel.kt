package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import unnamed.rg
import unnamed.yIa

/**
 * Contract the fragment binds to. formActivityInProgress also decides whether back navigation is
 * blocked.
 */
interface UpdateMemberPasswordViewModel {
    val formElements :  List<FormElement<*>>
    val formIsValid : ObservableBoolean
    val formActivityInProgress : ObservableBoolean
    val buttonText: rg<String>
    val updatePasswordSuccess: yIa<Unit>
    val updatePasswordError: yIa<String>
    fun configure()
    fun submitForm()
}
