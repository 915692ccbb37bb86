/*
 * Defines the contract for the payment options screen. It covers lifecycle hooks, user actions,
 * observable state for data binding, and event streams. The fragment calls create and
 * saveInstanceState, and relays the back key through goBack. It also listens to rowModels,
 * partialPaymentsToDisplay and the approved partial payment list so it can update the screen.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.os.Bundle
import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.ObservableList
import io.reactivex.Observable

interface PaymentOptionsListViewModel : LifecycleObserver {

    /**
     * The fragment calls this in onCreate, right after obtaining the instance and before it reads
     * any list.
     */
    fun create(owner: LifecycleOwner, savedInstanceState: Bundle?)

    fun saveInstanceState(outState: Bundle)

    /**
     * The result is returned as-is from the fragment's onBackPressed.
     */
    fun goBack(): Boolean


    // methods
    fun termsClicked()

    fun payNow()

    val payButtonLabel: ObservableField<SpannableString>

    // state variables
    val paymentFormIsPreparing: ObservableBoolean

    /**
     * The fragment locks window touches while this is true.
     */
    val paymentFormIsProcessing: ObservableBoolean

    val showPaymentRetryOptions: ObservableBoolean

    val pointsAmount: ObservableField<String>

    /**
     * Selection events locate their rows in this list with indexOf.
     */
    val rowModels: ObservableList<Any>

    /**
     * Coming from payment method selection.
     */
    val selectionChangedEvent: Observable<PaymentOptionSelectionState>

    /**
     * The fragment passes approvedPartialPaymentMethods itself each time that list changes.
     */
    fun updatePartialPayments(approvedPartialPaymentMethods: List<PartialPayment>)

    fun clearPaymentForm()

    val approvedPartialPaymentMethods: ObservableList<PartialPayment>

    fun removePartialPayment(totalPartialPaymentViewModel: PartialPayment)

    val termsAndConditionsAccepted: ObservableBoolean

    val termsAndConditionsRequired: ObservableBoolean

    /**
     * The fragment cancels the order timer and resets its date stamp on each emission.
     */
    val resetOrderTimer: Observable<Unit>

    val partialPaymentsToDisplay: ObservableList<TotalPartialPaymentViewModel>

    val paymentFormIsValid: ObservableBoolean
}
