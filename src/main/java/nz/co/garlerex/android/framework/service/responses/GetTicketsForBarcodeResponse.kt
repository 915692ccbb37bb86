/*
 * Holds a tickets-for-barcode reply; getResult turns its integer ResponseCode into a ResultCode.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

data class GetTicketsForBarcodeResponse(
    val ResponseCode: Int,
    val ErrorDescription: String?,
    val Tickets: List<SessionTicketType>?
) : IResponse {

    /**
     * ResultCode.findByAbbr runs on each call, and nothing is cached.
     */
    override fun getResult(): ResultCode = ResultCode.findByAbbr(ResponseCode)

}
