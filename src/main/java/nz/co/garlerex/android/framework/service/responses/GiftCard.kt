/*
 * Carries a gift card balance reply, with SerializedName mapping the service's JSON keys onto
 * these property names.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.joda.time.DateTime

data class GiftCard(
    @SerializedName("ResponseCode")
    val responseCode: ResultCode,
    @SerializedName("CardNumber")
    val number: String?,
    @SerializedName("CardExpiry")
    val expiry: DateTime?,
    @SerializedName("BalanceInCents")
    val balanceInCents: Long) : IResponse
{
    // Returns the stored code unchanged, because Gson deserializes it directly into ResultCode.
    override fun getResult() = responseCode
}
