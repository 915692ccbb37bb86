package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.Observable

/**
 * One row of a generic form. elementType picks the row layout and should be one of
 * FormElementImpl.TYPE.
 */
interface FormElement<T> {
    val isEditable: ObservableBoolean
    val isEnabled: ObservableBoolean

    val input: ObservableField<T>
    val errorMessage: ObservableField<String?>
    val elementType: Int
    val formField: FormField
    val hint: String
    val validationState: Observable<ValidationState>

    /**
     * Should be called whenever user is finished with this form element and
     * wants to move on to the next form element.
     */
    fun onElementUnfocus()

    /**
     * Should be called whenever user has finished with the form and should be validated holistically.
     */
    fun forceValidation(force: Boolean = false): Single<ValidationState>
}
