/*
 * Holds the reply to marking an order collected, with JSON keys mapped by SerializedName.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

/**
 * Does not implement IResponse, so callers read the result property directly.
 */
data class MarkCollectedResponse(
    @SerializedName("ErrorDescription")
    val errorDescription: String?,
    @SerializedName("PickupNumber")
    val pickupNumber: String?,
    @SerializedName("Result")
    val result: ResultCode
)
