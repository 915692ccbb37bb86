/*
 * Runs the credit and debit card payment option: the card, cardholder and zip code sit in
 * observable fields bound to the form, and each change re-checks the input and pushes the result
 * to paymentInfoIsValid. The init block registers these subscriptions before it prefills any
 * locally saved card, so the prefill also updates the brand icon and the validity. proceed turns
 * the fields into a CreditCardPartialPayment for direct payment, while proceedWithWeb runs the
 * external web flow to a Booking; each one fails with IllegalStateException in the other mode.
 * After a successful payment, postPaymentSucceed stores the card details or clears the stored
 * ones.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import com.stripe.android.view.CardInputView
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.toRx
import unnamed.CardDetails
import androidx.databinding.ObservableField
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class CreditCardPaymentOptionViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val paymentSettings: PaymentSettings,
    private val loyaltyService: LoyaltyService,
    private val colorResources: ColorResources,
    private val loyaltySettings: LoyaltySettings,
    private val ticketingSettings: TicketingSettings,
    private val paymentService: PaymentService,
    private val userCreditCardSettings: UserCreditCardSettings,
    private val navigationController: INavigationController,
    private val orderState: OrderState
) :
    PaymentOptionViewModel(
        stringResources.getString(R.string.credit_card_payment_heading),
        "newCredit",
        PaymentOptionType.CREDIT_DEBIT
    ), ICreditCardPaymentOptionViewModel {

    companion object {
        // Icon resource for a card brand that is not recognised
        private val DEFAULT_ICON_RES_ID = CardInputView.getBrandResources()["Unknown"]
    }

    /**
     * Set to true when a saved card is prefilled; proceed and postPaymentSucceed read it to decide
     * whether details go to the wallet, to local storage, or are cleared.
     */
    override var saveDetails: Boolean = false

    override val card = ObservableField<CardDetails>()
    override val cardHolder = ObservableField<String>()
    override val brand = ObservableField("Unknown")
    override val brandTintColor = ObservableField(colorResources.getColor(R.color.accent))
    override val brandIconResId = ObservableField<Int>(DEFAULT_ICON_RES_ID)
    override val saveDetailsAllowed: Boolean = true

    override val zipCode = ObservableField<String>()

    /**
     * A locally stored card counts only when no member is logged in or the card wallet is off, so
     * a logged-in wallet user never gets the local card prefilled.
     */
    private val hasSavedCreditCard: Boolean
        get() =
            (!loyaltyService.isMemberLoggedIn() || !loyaltySettings.cardWalletEnabled) &&
                userCreditCardSettings.haveSavedCard()

    /**
     * All three conditions must hold; if any is false, saved details go to local settings instead.
     */
    private val saveToCardWalletEnabled: Boolean
        get() = loyaltySettings.loyaltyEnabled && loyaltySettings.cardWalletEnabled &&
            loyaltyService.isMemberLoggedIn()

    override val isWebPayment: Boolean
        get() = paymentSettings.paymentMethod == PaymentMethod.WEB

    override val supportsPartialPayment: Boolean
        get() = !isWebPayment

    override val isZipRequired: Boolean
        get() = ticketingSettings.zipCodeRequired

    init {
        // The "Unknown" brand gets the accent tint, and a known brand sets the tint to 0; a brand
        // missing from the resource map falls back to the default icon.
        brand.toRx().subscribe {
            brandTintColor.set(if (it == "Unknown") colorResources.getColor(R.color.accent) else 0)
            brandIconResId.set(CardInputView.getBrandResources()[it] ?: DEFAULT_ICON_RES_ID)
        }
        // A card change sets the brand, and the brand subscription above then updates the tint and
        // icon.
        card.toRx().subscribe {
            brand.set(card.get()?.brand ?: "Unknown")
            validatePaymentInfo()
        }
        cardHolder.toRx().subscribe { validatePaymentInfo() }
        zipCode.toRx().subscribe { validatePaymentInfo() }

        // The prefilled card has an empty CVC, and a missing or non-numeric expiry is read as 0,
        // so validation decides whether the user must re-enter details.
        if (hasSavedCreditCard) {
            card.set(
                CardDetails(
                    userCreditCardSettings.cardNumber ?: "",
                    userCreditCardSettings.cardExpiryMonth?.getAsInt(),
                    userCreditCardSettings.cardExpiryYear.getAsInt(),
                    ""
                )
            )
            brand.set(card.get()?.brand ?: "Unknown")
            cardHolder.set(userCreditCardSettings.cardHolderName ?: "")
            // A prefilled card stays ticked for saving, so a successful payment stores its details
            // again unless the user unticks it.
            saveDetails = true
        }
    }

    /**
     * Null, non-numeric or out-of-range text gives 0, for example "07" gives 7 and "ab" gives 0.
     */
    private fun String?.getAsInt(): Int = try {
        this?.toInt() ?: 0
    } catch (ex: Throwable) {
        0
    }

    override fun postPaymentSucceed() {
        if (saveDetails) {
            if (saveToCardWalletEnabled) {
                paymentService.getLoyaltyCardWallet(false)
            } else {
                saveLocally()
            }
        } else if (hasSavedCreditCard && userCreditCardSettings.cardNumber == card.get()?.number) {
            userCreditCardSettings.clear()
        }
    }

    override fun proceed(
        approvedPartialPaymentMethods: Collection<PartialPayment>,
        amountToPayInCents: Long
    ) =
        if (isWebPayment) {
            Single.error<PartialPayment>(
                IllegalStateException(
                    "Web payment unsupported"
                )
            )
        } else {
            Single.create<PartialPayment> {
                // With no card set, the payment is emitted with only the amount filled in.
                CreditCardPartialPayment(amountToPayInCents.toInt()).run {
                    card.get()?.run {
                        NameOnCard = cardHolder.get()?.trim()
                        CardCVC = cvc
                        CardExpiryMonth = expiryMonth.toString()
                        CardExpiryYear = expiryYear.toString()
                        CardNumber = number
                        // Saving to the wallet is requested only when the wallet applies and the
                        // user ticked save; the local save happens later, in postPaymentSucceed.
                        SaveCardToWallet =
                            if (saveToCardWalletEnabled) saveDetails else false
                        // The zip code is sent only when settings require it, even if the user
                        // typed one.
                        CustomerZipCode = if (isZipRequired) zipCode.get() else null
                    }
                    it.onSuccess(this)
                }
            }
        }

    override fun proceedWithWeb(
        approvedPartialPaymentMethods: Collection<PartialPayment>,
        amountToPayInCents: Long
    ) = if (!isWebPayment) {
        Single.error<Booking>(
            IllegalStateException(
                "Normal payment unsupported"
            )
        )
    } else {
        // The configured provider is used with a fixed callback URI that the web flow returns to.
        val request = StartExternalPaymentRequest.ExternalPaymentInfo(
            paymentSettings.webPaymentProvider,
            "exampleapp://webpayment.example/callback",
            false,
            null
        )
        // The steps run in order: starting the payment gives a redirect URL, the web page is shown
        // for it, and finishing the payment then yields the Booking.
        asRx { paymentService.startExternalPayment(request) }
            .flatMap { navigationController.showWebPayment(it.redirectUrl) }
            .flatMap { asRx { paymentService.finishExternalPayment() } }
    }

    override fun scan() {
        // Scan errors are dropped, and a scanned card replaces the current one, which triggers
        // brand and validation updates.
        navigationController.showCreditCardScanner()
            .subscribeBy(onError = {}, onSuccess = { card.set(it) })
    }

    private fun saveLocally() {
        userCreditCardSettings.cardHolderName = cardHolder.get()?.trim()
        card.get()?.run {
            userCreditCardSettings.run {
                cardNumber = number
                // A missing expiry is stored as an empty string, which getAsInt later reads back
                // as 0.
                cardExpiryMonth = expiryMonth?.toString() ?: ""
                cardExpiryYear = expiryYear?.toString() ?: ""
            }
        }
    }

    override fun validatePaymentInfo() {
        // Web payment is always valid because the card is entered on the web page. Otherwise the
        // number and expiry must be valid, the name must not be blank, and the zip must be filled
        // in when required; a valid card with a name of "  " gives false.
        paymentInfoIsValid.onNext(
            isWebPayment ||
                card.get()?.run {
                    isNumberValid && isExpiryValid
                } == true && !cardHolder.get().isNullOrBlank() &&
                (!isZipRequired || !zipCode.get().isNullOrBlank())
        )
    }

}
