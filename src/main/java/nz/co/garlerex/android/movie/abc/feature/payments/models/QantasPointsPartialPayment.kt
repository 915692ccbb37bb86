/*
 * Models a partial payment made with Qantas points: the superclass holds the point count, and this
 * class adds the access token and member id. toApiModel starts from the superclass request and
 * fills in the Qantas card type, member number, SVS tender category and connector parameters. The
 * Parcel constructor and writeToParcel each handle the superclass fields first, then accessToken
 * and memberId, and CREATOR uses that constructor to rebuild instances.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models

import android.os.Parcel
import android.os.Parcelable
import nz.co.garlerex.android.framework.service.KeyValuePair
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import unnamed.EmptyPaymentRequest

/***
* Qantas Points pass the following entries in [PaymentConnectorParameters]
* Key =  [PAYMENT_CONNECTOR_ACCESS_TOKEN_KEY]     Value = [accessToken]
* Key =  [PAYMENT_CONNECTOR_PAY_GATEWAY_KEY]     Value = "QFF"
 */
class QantasPointsPartialPayment : PartialPayment {
    val accessToken: String
    val memberId: String

    constructor(accessToken: String, memberId: String, points: Int) : super(points) {
        this.accessToken = accessToken
        this.memberId = memberId
    }

    override fun getType(): PaymentOptionType = PaymentOptionType.QANTAS_POINTS

    override fun toApiModel(): EmptyPaymentRequest = super.toApiModel().apply {
        CardType = "QFF"
        CardNumber = memberId
        PaymentTenderCategory = nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory.SVS.toString()
        // The gateway entry reuses CardType, so it holds the value assigned just above; that
        // assignment must stay before this list is built.
        PaymentConnectorParameters = arrayListOf(
                KeyValuePair(PAYMENT_CONNECTOR_ACCESS_TOKEN_KEY, accessToken),
                KeyValuePair(PAYMENT_CONNECTOR_PAY_GATEWAY_KEY, CardType)
        )
    }

    /**
     * Reads must match writeToParcel's order exactly, superclass first, then accessToken and
     * memberId, or the values shift into the wrong fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        accessToken = parcel.readString()
        memberId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(accessToken)
        parcel.writeString(memberId)
    }

    companion object CREATOR : Parcelable.Creator<QantasPointsPartialPayment> {
        override fun createFromParcel(parcel: Parcel): QantasPointsPartialPayment = QantasPointsPartialPayment(parcel)
        override fun newArray(size: Int): Array<QantasPointsPartialPayment?> = arrayOfNulls(size)
    }
}
