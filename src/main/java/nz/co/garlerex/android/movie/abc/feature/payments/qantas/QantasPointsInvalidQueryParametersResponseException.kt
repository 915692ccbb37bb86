/*
 * Exception under QantasPointsException that carries the QueryPaymentParametersResponse it was
 * raised with.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse

class QantasPointsInvalidQueryParametersResponseException(
		val queryParameters: QueryPaymentParametersResponse
) : QantasPointsException()
