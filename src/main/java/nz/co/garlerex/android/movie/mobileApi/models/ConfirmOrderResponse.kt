/*
 * Response to an order confirmation that carries an optional loyalty member, pass attachments and
 * booking. equals and hashCode are overridden so that two responses whose pass arrays hold equal
 * elements count as equal; the default data-class comparison checks arrays by reference.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import java.util.Arrays

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberV2Entity

data class ConfirmOrderResponse(
    val loyaltyMember: LoyaltyMemberV2Entity?,
    val passCollection: Array<AttachmentEntity>?,
    val booking:BookingEntity? = null
) {
    // Compares the pass collection by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfirmOrderResponse

        if (loyaltyMember != other.loyaltyMember) return false
        if (!Arrays.equals(passCollection, other.passCollection)) return false
        return booking == other.booking
    }

    override fun hashCode(): Int {
        var result = loyaltyMember?.hashCode() ?: 0
        // A null collection contributes 0, and Arrays.hashCode depends only on element content, so
        // this stays consistent with the Arrays.equals check in equals.
        result = 31 * result + (passCollection?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (booking?.hashCode() ?: 0)
        return result
    }
}
