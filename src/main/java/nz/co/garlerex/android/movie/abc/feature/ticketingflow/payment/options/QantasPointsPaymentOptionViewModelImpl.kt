/*
 * Offers Qantas points as a partial payment option, enabled only when the order total including
 * fee meets the Qantas minimum. Proceeding runs the Qantas authorisation flow, fetches payment
 * parameters for that member, amount and cinema, then shows a slider to pick how much to pay with
 * points. The picked amount, access token and membership id become a partial payment carrying this
 * option's title. Work is subscribed on the io scheduler and results arrive on the main thread.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.QantasPointsPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsCancelledException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthService
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsService
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import timber.log.Timber

class QantasPointsPaymentOptionViewModelImpl @Inject constructor(
    private val qantasPointsAuthService: QantasPointsAuthService,
    private val qantasPointsService: QantasPointsService,
    private val orderState: OrderState,
    private val navigationController: INavigationController,
    stringResources: StringResources,
    orderPricing: OrderPricing
)
    : PaymentOptionViewModel(title = stringResources.getString(R.string.qantas_points_payment_heading),
                             identifier = "qantasPoints",
                             type = PaymentOptionType.QANTAS_POINTS),
      QantasPointsPaymentOptionViewModel {

    init {
        // Decided once, at construction, from the pricing passed in; a later change to the order
        // total does not re-enable or disable the option.
        optionIsEnabled.set(
                qantasPointsService.orderValueMeetsQantasMinimum(
                        orderPricing.orderTotalInCentsIncludingFee
                )
        )
    }

    /**
     * Bound to the lifecycle destroy event; it only logs and releases nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        Timber.d("Qantas --> Destroy")
    }

    /**
     * Each subscription starts a fresh authorisation flow, and the chain runs only after the auth
     * result arrives, so the cinema id is read at that point rather than when proceed is called.
     */
    override fun proceed(
            approvedPartialPaymentMethods: Collection<PartialPayment>,
            amountToPayInCents: Long
    ): Single<PartialPayment> =
            qantasPointsAuthService.beginQantasAuthorisationFlow()
                    .flatMap { authResult ->
                        val cinemaId = orderState.cinemaId.value
                        // Errors from here to the slider pass through the error mapping below:
                        // those already typed as QantasPointsException keep their type, and
                        // anything else is wrapped in QantasPointsUnknownException. Failures of
                        // the authorisation flow itself sit outside this inner chain and reach the
                        // caller unwrapped.
                        qantasPointsService.getQantasPaymentParameters(
                                authResult.membershipId,
                                amountToPayInCents,
                                cinemaId)
                                .flatMapMaybe { parameters -> navigationController.showQantasSlider(parameters) }
                                // No amount selected in the slider means the user cancelled
                                .switchIfEmpty(
                                        SingleSource<Int> { p0 ->
                                            p0.onError(
                                                    QantasPointsCancelledException())
                                        }
                                )
                                .map { selectedCents ->
                                    val payment: PartialPayment =
                                            QantasPointsPartialPayment(
                                                    authResult.accessToken,
                                                    authResult.membershipId,
                                                    selectedCents)
                                    // Copies the option heading onto the payment so it shows under
                                    // the same title as the option.
                                    payment.title = title
                                    payment
                                }
                                .onErrorResumeNext { e ->
                                    Single.error(e as? QantasPointsException
                                    ?: QantasPointsUnknownException(e))
                                }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
