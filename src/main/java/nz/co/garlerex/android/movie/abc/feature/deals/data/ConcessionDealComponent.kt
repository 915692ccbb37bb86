/*
 * Serializable description of one deal discount applied to a concession, identified by its code.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import java.io.Serializable

class ConcessionDealComponent(val discountType: DealGroupTicketComponentDiscountType,
                              val discountValue: Double,
                              val concessionCode: String) : Serializable
