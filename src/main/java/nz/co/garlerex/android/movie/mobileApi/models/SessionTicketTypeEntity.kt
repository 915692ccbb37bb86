/*
 * Describes one ticket type offered for a session, with its codes, descriptions, sale flags, price
 * in cents, loyalty terms, seat, discounts and barcodes. Every property has a default, so callers
 * can set only the fields they know and leave the rest null, false or zero.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Only bookingFeeOverridePriceCents is a var, so it can change after construction. Because equals
 * and hashCode cover every constructor property, changing it also changes equality.
 * maxNumberOfTicketsPerOrder defaults to -1 rather than null, so an omitted value differs from an
 * explicit null.
 */
data class SessionTicketTypeEntity(
    val cinemaId: String? = null,
    val ticketTypeCode: String? = null,
    val areaCategoryCode: String? = null,
    val headOfficeGroupingCode: String? = null,
    val description: String? = null,
    val descriptionAlt: String? = null,
    val longDescription: String? = null,
    val longDescriptionAlt: String? = null,
    val isChildOnlyTicket: Boolean = false,
    val isPackageTicket: Boolean = false,
    val isRedemptionTicket: Boolean = false,
    val isComplimentaryTicket: Boolean = false,
    val packageContent: PackageContentEntity? = null,
    val priceGroupCode: String? = null,
    val priceInCents: Long = 0,
    val salesChannels: List<String>? = null,
    val thirdPartyMembershipName: String? = null,
    val isThirdPartyMemberTicket: Boolean? = null,
    val displaySequence: Int? = null,
    val surchargeAmount: Long? = null,
    val isAvailableForLoyaltyMembersOnly: Boolean = false,
    val isAvailableAsLoyaltyRecognitionOnly: Boolean = false,
    val loyaltyRecognitionId: String? = null,
    val loyaltyBalanceTypeId: String? = null,
    val loyaltyQuantityAvailable: Long? = null,
    val loyaltyPointsCost: Double? = null,
    val quantityAvailablePerOrder: Int? = null,
    val maxNumberOfTicketsPerOrder: Int? = -1,
    val seatNumber: String? = null,
    val seatRowId: String? = null,
    val discountsAvailable: List<ItemDiscountEntity>? = null,
    val optionalBarcode: String? = null,
    val optionalBarcodePin: String? = null,
    var bookingFeeOverridePriceCents: Int? = null,
)
