/*
 * Converts mobile API ticket entities into the framework's SessionTicketType and its nested
 * package, concession, child ticket and discount models. The session ticket mapper copies fields
 * one to one. It hands nested items to the smaller mappers below and turns nullable lists into
 * nullable arrays. Nulls pass straight through, with two exceptions: a null maximum ticket count
 * leaves the domain default in place, and a null booking fee override becomes 0.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.mobileApi.models.ChildConcessionItemEntity
import nz.co.garlerex.android.movie.mobileApi.models.ChildTicketEntity
import nz.co.garlerex.android.movie.mobileApi.models.ItemDiscountEntity
import nz.co.garlerex.android.movie.mobileApi.models.PackageContentEntity
import nz.co.garlerex.android.movie.mobileApi.models.SessionTicketTypeEntity

import unnamed.Discount
import unnamed.PackageConcession
import unnamed.PackageTicket
import unnamed.TicketPackageContent

fun SessionTicketTypeEntity.mapToDomain(): SessionTicketType {
    // Inside apply, a bare name resolves to the new SessionTicketType first and to the entity only
    // when the ticket type has no such member. That is why bookingFeeOverridePriceCents, which
    // both types have, reads the entity through this@mapToDomain.
    return SessionTicketType().apply {
        // region Member properties
        CinemaId = cinemaId
        TicketTypeCode = ticketTypeCode
        AreaCategoryCode = areaCategoryCode
        HeadOfficeGroupingCode = headOfficeGroupingCode
        Description = description
        DescriptionAlt = descriptionAlt
        LongDescription = longDescription
        LongDescriptionAlt = longDescriptionAlt
        IsChildOnlyTicket = isChildOnlyTicket
        IsPackageTicket = isPackageTicket
        IsRedemptionTicket = isRedemptionTicket
        IsComplimentaryTicket = isComplimentaryTicket
        // A null package content stays null rather than becoming an empty package.
        PackageContent = packageContent?.mapToDomain()
        PriceGroupCode = priceGroupCode
        PriceInCents = priceInCents
        SalesChannels = salesChannels?.toTypedArray()
        ThirdPartyMembershipName = thirdPartyMembershipName
        IsThirdPartyMemberTicket = isThirdPartyMemberTicket
        DisplaySequence = displaySequence
        SurchargeAmount = surchargeAmount
        IsAvailableForLoyaltyMembersOnly = isAvailableForLoyaltyMembersOnly
        IsAvailableAsLoyaltyRecognitionOnly = isAvailableAsLoyaltyRecognitionOnly
        LoyaltyRecognitionId = loyaltyRecognitionId
        LoyaltyBalanceTypeId = loyaltyBalanceTypeId
        LoyaltyQuantityAvailable = loyaltyQuantityAvailable
        LoyaltyPointsCost = loyaltyPointsCost
        QuantityAvailablePerOrder = quantityAvailablePerOrder
        // Assigned only when the entity value is non-null, so a missing maximum keeps whatever
        // default SessionTicketType gives it; inside this apply, this is the Int value.
        maxNumberOfTicketsPerOrder?.apply { MaxNumberOfTicketsPerOrder = this }
        SeatNumber = seatNumber
        SeatRowId = seatRowId
        // Each discount is mapped on its own; a null list stays null, while an empty list yields
        // an empty array.
        DiscountsAvailable = discountsAvailable?.map { it.mapToDomain() }?.toTypedArray()
        OptionalBarcode = optionalBarcode
        OptionalBarcodePin = optionalBarcodePin
        // endregion

        // region Override booking fee
        bookingFeeOverridePriceCents = this@mapToDomain.bookingFeeOverridePriceCents ?: 0
        // endregion
    }
}

fun PackageContentEntity.mapToDomain(): TicketPackageContent {
    return TicketPackageContent(
            concessions = concessions?.map { it.mapToDomain() }?.toTypedArray(),
            tickets = tickets?.map { it.mapToDomain() }?.toTypedArray()
    )
}

/**
 * The entity's id becomes itemId; the other fields copy across under the same names.
 */
fun ChildConcessionItemEntity.mapToDomain(): PackageConcession {
    return PackageConcession(
            itemId = id,
            headOfficeItemCode = headOfficeItemCode,
            description = description,
            descriptionAlt = descriptionAlt,
            extendedDescription = extendedDescription,
            extendedDescriptionAlt = extendedDescriptionAlt,
            quantity = quantity
    )
}

fun ChildTicketEntity.mapToDomain(): PackageTicket {
    return PackageTicket(
            description = description,
            descriptionAlt = descriptionAlt,
            ticketTypeCode = ticketTypeCode,
            quantity = quantity
    )
}

/**
 * The decimal loyalty points cost wins whenever it is non-null. For example, loyaltyPointsCostDec
 * 2.5 with loyaltyPointsCost 3 gives 2.5, while a null decimal with loyaltyPointsCost 3 gives 3.0.
 */
fun ItemDiscountEntity.mapToDomain(): Discount {
    return Discount(
            description = description,
            code = code,
            priceToUseInCents = priceToUseInCents,
            loyaltyPointsCost = loyaltyPointsCostDec?.toDouble() ?: loyaltyPointsCost.toDouble(),
            isLoyaltyOnly = isLoyaltyOnly,
            maxAvailable = maxAvailable
    )
}
