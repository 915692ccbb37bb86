/*
 * Converts the payment-parameter response into QantasPointsParams, adding the order amount given
 * at construction.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidQueryParametersResponseException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse

import io.reactivex.functions.Function

class QantasPaymentParamsMapper(private val orderAmountCents: Long) : Function<QueryPaymentParametersResponse, QantasPointsParams> {
    override fun apply(response: QueryPaymentParametersResponse): QantasPointsParams {
        val minPaymentAmount = response.minAmount
        val maxPaymentAmount = response.maxAmount
        val dollarsPerPointRatio = response.dollarsPerPointRatio
        // All three fields are required; if any is null the mapper throws, which the surrounding
        // map turns into an error.
        if (minPaymentAmount == null || maxPaymentAmount == null || dollarsPerPointRatio == null) {
            throw QantasPointsInvalidQueryParametersResponseException(response)
        }
        return QantasPointsParams(
                minPaymentAmount.toInt(),
                maxPaymentAmount.toInt(),
                dollarsPerPointRatio.toDouble(),
                orderAmountCents
        )
    }
}
