/*
 * Base for input form elements: it holds the observable input and turns each change of it into a
 * validation result and an error message. Each value passes through inputSubject and a debounce,
 * then the form field's sync rules, then its async rules only if the sync rules pass. The outcome
 * goes into validationState, whose own subscriber sets or clears errorMessage. onElementUnfocus
 * and forceValidation drive the same path by setting the validator's fieldHasBeenEdited flag and
 * re-sending the current input.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import androidx.databinding.ObservableBoolean
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.InputValidator
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.abc.utils.toRx
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import io.reactivex.Observable

abstract class FormElementImpl<T>(
    override val elementType: Int,
    override val hint: String,
    final override val formField: FormField
) : FormElement<T> {

    class TYPE {
        companion object {
            const val STRING_ENTRY = 1
            const val PASSWORD_ENTRY = 0
            const val DATE = 2
            const val MULTI_CHOICE = 3
            const val HEADER = 4
        }
    }

    final override val input = ObservableField<T>()
    final override val validationState: PublishSubject<ValidationState> = PublishSubject.create()
    override val errorMessage = ObservableField<String?>()
    private val inputValidator = InputValidator<T?>(formField.validationRules)
    private val inputSubject = PublishSubject.create<Optional<T>>()
    override val isEnabled = ObservableBoolean(true)
    override val isEditable = ObservableBoolean(formField.isEditable)

    init {
        /**
         * Subscriber for [input]
         */
        input.toRx()
            .map { it.asOptional() }
            .subscribe(inputSubject)

        inputSubject
            .doOnNext {
                // Each new value clears the error and reports Validating at once, before the
                // debounce; only the last value after a 700 ms pause is validated.
                errorMessage.set(null)
                validationState.onNext(ValidationState.Validating)
            }
            .debounce(700L, TimeUnit.MILLISECONDS)
            .map { Pair(inputValidator.validateSyncRules(it.get()), it.get()) }
            .switchMap {
                if (it.first == ValidationState.Valid) {
                    inputValidator.validateAsyncRules(it.second).toObservable()
                } else {
                    Observable.just(it.first)
                }
            }
            .subscribe(validationState)

        /**
         * Subscriber for [validationState]
         */
        validationState.subscribeBy(onError = { Timber.e(it.message) }, onNext = {
            (it as? ValidationState.Invalid)?.let {
                // Error occurred with validation
                errorMessage.set(it.errorMessage)
            } ?: let {
                // No validation error
                errorMessage.set(null)
            }
        })

        // Sends the current value once at construction, so the element gets a validation result
        // without waiting for an edit.
        inputSubject.onNext(input.get().asOptional())
    }

    override fun forceValidation(force: Boolean): Single<ValidationState> {
        if (force) inputValidator.fieldHasBeenEdited = true

        inputValidator.fieldHasBeenEdited = true
        inputSubject.onNext(input.get().asOptional())

        // validationState is a PublishSubject, so the Single sees only states emitted after it is
        // subscribed. It skips Validating and yields the first final result, which comes at least
        // 700 ms later because of the debounce.
        return validationState
            .filter { it != ValidationState.Validating }
            .take(1L)
            .firstOrError()
    }

    override fun onElementUnfocus() {
        // Acts only while fieldHasBeenEdited is false and no error is showing; after that,
        // validation follows input changes alone.
        if (inputValidator.fieldHasBeenEdited || !errorMessage.get().isNullOrEmpty()) return

        inputValidator.fieldHasBeenEdited = true
        inputSubject.onNext(input.get().asOptional())
    }
}
