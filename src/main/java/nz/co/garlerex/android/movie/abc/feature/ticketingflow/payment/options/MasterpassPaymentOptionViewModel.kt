/*
 * Pays for the whole order with Masterpass through a web flow. proceedWithWeb asks the payment
 * service to start an external payment, and the navigation controller shows the returned redirect
 * URL. The returned result then goes to the Masterpass service, which finishes the payment and
 * yields the booking. Each step runs only after the one before it emits, and a failure at any step
 * ends the chain. The option refuses to be combined with partial payments.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject

import nz.co.garlerex.android.framework.service.KeyValuePair
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassService
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassStorage
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentException
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.asRx

import io.reactivex.Single
import unnamed.NullSafeStringUtils

class MasterpassPaymentOptionViewModel @Inject constructor(
        private val stringResources: StringResources,
        private val loyaltyService: LoyaltyService,
        private val masterPassService: IMasterPassService,
        private val masterPassStorage: IMasterPassStorage,
        private val paymentService: IPaymentService,
        private val navigationController: INavigationController
) : PaymentOptionViewModel(
        title = stringResources.getString(R.string.masterpass_heading),
        identifier = "masterpass",
        type = PaymentOptionType.MASTERPASS), IMasterpassPaymentOptionViewModel {

    override val isWebPayment = true

    override fun proceedWithWeb(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<Booking> {
        // The exception is thrown at call time, before any Single exists, so the caller sees it
        // directly and not through onError.
        if (approvedPartialPaymentMethods.isNotEmpty()) {
            throw IllegalStateException("Masterpass payment does not support partial payment")
        }

        // PAIRING_ALLOWED is "true" only when a member is logged in and the stored lat value is
        // empty; in every other case it is "false".
        val request = StartExternalPaymentRequest.ExternalPaymentInfo(
                "MasterPass",
                "exampleapp://webpayment/callback",
                false,
                listOf(KeyValuePair("PAIRING_ALLOWED",
                        if (loyaltyService.isMemberLoggedIn() && NullSafeStringUtils.isEmpty(masterPassStorage.lat)) "true" else "false")))

        return asRx { paymentService.startExternalPayment(request) }
                .flatMap { response -> navigationController.showWebPayment(response.redirectUrl) }
                .flatMap { result ->
                    if (result.error != null || result.returnUrl == null) {
                        throw WebPaymentException(result)
                    }
                    asRx { masterPassService.finishRedirectPayment(result.returnUrl) }
                }
    }

    /**
     * Overrides the base default of true.
     */
    override var supportsPartialPayment: Boolean = false
}
