/*
 * Implements QantasPointsService over QantasPointsSettings and MobileApi. The eligibility checks
 * read settings directly. The parameter query calls the API and passes results through
 * QantasPaymentErrorMapper and then QantasPaymentParamsMapper.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import nz.co.garlerex.android.movie.abc.dataprovider.settings.QantasPointsSettings
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi

import com.google.inject.Inject
import io.reactivex.Single

class QantasPointsServiceImpl @Inject constructor(
        private val qantasPointsSettings: QantasPointsSettings,
        private val mobileApi: MobileApi) : QantasPointsService {

    override fun getQantasPaymentParameters(memberId: String, orderAmountCents: Long, cinemaId: String): Single<QantasPointsParams> {
        // Errors are mapped before map, so an invalid-response exception from
        // QantasPaymentParamsMapper is not rewrapped.
        return mobileApi.queryPaymentParameters(QueryPaymentParametersRequest(orderAmountCents, memberId, "QFF"), cinemaId)
            .onErrorResumeNext(QantasPaymentErrorMapper)
            .map(QantasPaymentParamsMapper(orderAmountCents))
    }

    companion object {
        /**
         * QantasPaymentErrorMapper compares this against the API error code.
         */
        const val INSUFFICIENT_POINTS_BALANCE_ERROR_CODE = "101"
    }

    override fun isQantasPointsPaymentAvailable(): Boolean {
        // Being enabled is not enough: if any of the auth URL, client id or token URL is empty,
        // payment is reported unavailable.
        return qantasPointsSettings.qantasPaymentEnabled() && listOf(
                qantasPointsSettings.qantasPaymentAuthUrl(),
                qantasPointsSettings.qantasPaymentClientId(),
                qantasPointsSettings.qantasPaymentTokenUrl(),
        ).all { it.isNotEmpty() }
    }

    /**
     * The comparison is inclusive: with a minimum of 1000 cents, an order of 1000 passes and 999
     * fails.
     */
    override fun orderValueMeetsQantasMinimum(orderAmountCents: Long): Boolean = orderAmountCents >= qantasPointsSettings.qantasPaymentMinOrderValueCents()
}
