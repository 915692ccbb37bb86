/*
 * A heading row with a title and description that takes no input. It always reports Valid and
 * ignores unfocus, and its HEADER type makes the adapter inflate the header layout.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.Observable

class HeadingFormElement(val title: String = "", val description: String = "") : FormElement<Any> {
    override val isEditable = ObservableBoolean(false)

    override val validationState: Observable<ValidationState> = Observable.just(ValidationState.Valid)
    override val elementType = FormElementImpl.TYPE.HEADER
    /**
     * These lateinit properties are never assigned here; reading one before a caller sets it
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var isEnabled: ObservableBoolean
    override lateinit var input: ObservableField<Any>
    override lateinit var errorMessage: ObservableField<String?>
    override lateinit var hint: String
    override lateinit var formField : FormField

    /**
     * Should be called whenever user is finished with this form element and
     * wants to move on to the next form element.
     */
    override fun onElementUnfocus() {
        // Do Nothing
    }

    /**
     * Resolves to Valid at once, so a heading never holds up a whole-form check.
     */
    override fun forceValidation(force: Boolean): Single<ValidationState> {
        return Single.just(ValidationState.Valid)
    }

}
