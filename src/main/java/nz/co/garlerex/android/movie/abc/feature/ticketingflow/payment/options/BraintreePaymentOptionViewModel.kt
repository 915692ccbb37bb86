/*
 * Offers Braintree as a payment option. proceed() asks the payment service for a Braintree token
 * for the current cinema and builds a wallet Cart from the order's items, fees and selected
 * concessions. It then opens the drop-in through the navigation controller. The returned activity
 * result's payment method nonce is packed into JSON and wrapped as a BraintreePartialPayment for
 * the requested amount. All of this runs as one Single, so a token failure, a drop-in failure or a
 * missing nonce ends it with an error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.android.gms.wallet.Cart
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.AndroidPayWalletUtil
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.models.BraintreePartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.OrderItem

import nz.co.garlerex.android.movie.mobileApi.json.Json
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single

/**
 * Passes the page title string, the key "braintree" and the BRAINTREE type to
 * PaymentOptionViewModel, and registers as a LifecycleObserver.
 */
class BraintreePaymentOptionViewModel @Inject constructor(
        private val stringResources: StringResources,
        private val paymentService: IPaymentService,
        private val orderState: OrderState,
        private val feeService: FeeService,
        private val navigationController: INavigationController)
    : PaymentOptionViewModel(
    stringResources.getString(R.string.payment_options_page_title),
    "braintree",
    PaymentOptionType.BRAINTREE), IBraintreePaymentOptionViewModel, LifecycleObserver {

    /**
     * flatMap opens the drop-in only after the token arrives, so showDropIn always runs with the
     * token in hand.
     */
    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> {
        return paymentService.requestBraintreeToken(orderState.cinemaId.value)
                .flatMap { token ->
                    val lineItems = AndroidPayWalletUtil.buildLineItems(OrderItem.buildOrderItemViewModels(orderState, feeService, orderState.selectedConcessions))
                    // The same total is set on the cart and is also passed separately to
                    // showDropIn.
                    val cartTotal = AndroidPayWalletUtil.calculateCartTotal(lineItems)
                    val cart = Cart.newBuilder()
                            .setCurrencyCode("USD")
                            .setTotalPrice(cartTotal)
                            .setLineItems(lineItems)
                            .build()
                    navigationController.showDropIn(token, cart, cartTotal)
                }
                .map { activityResult ->
                    val paymentMethodNonce = activityResult.paymentMethodNonce
                            ?: throw IllegalStateException()
                    // The nonce is serialized as a JSON object of two string entries: the nonce
                    // itself and store_in_vault set to "true". A result without a nonce fails the
                    // Single with IllegalStateException before reaching here.
                    val paymentData: Map<String, String> = mapOf(
                            "nonce" to paymentMethodNonce.nonce,
                            "store_in_vault" to "true")
                    BraintreePartialPayment(
                            Json.serialize(paymentData),
                            amountToPayInCents.toInt()
                    )
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() = Unit
}
