/*
 * Declares Qantas frequent flyer payment operations: two synchronous eligibility checks and a
 * query for points payment parameters for an order at a cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams

import io.reactivex.Single

/**
 * Provides Access to Qantas Frequent Flyer
 */
interface QantasPointsService {
    fun orderValueMeetsQantasMinimum(orderAmountCents: Long): Boolean
    fun getQantasPaymentParameters(memberId: String, orderAmountCents: Long, cinemaId: String): Single<QantasPointsParams>
    fun isQantasPointsPaymentAvailable(): Boolean
}
