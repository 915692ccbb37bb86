package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.ExpiryPointsV2Response
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberV2Entity
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.MemberBalanceV2Response
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.NameTranslationV2Response
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushNotificationSubscriptionV2Response

import unnamed.ExpiryPoints
import unnamed.LoyaltyMember
import unnamed.MemberBalance
import unnamed.NameTranslation
import unnamed.Platform
import unnamed.PushNotificationSubscription

fun LoyaltyMemberV2Entity?.toDomain(): LoyaltyMember? {
    if (this == null) {
        return null
    }
    return LoyaltyMember(
        this.memberId,
        this.firstName,
        this.lastName,
        this.cardNumber,
        this.email,
        this.clubID,
        this.balanceList?.map { it.toDomain() },
        this.userName,
        this.password,
        this.address1,
        this.dateOfBirth,
        this.gender,
        this.preferredComplex,
        this.preferredComplexList,
        this.clubName,
        this.expiryPointsList?.map { it.toDomain() },
        this.memberLevelName,
        this.giftCard,
        this.giftCardBalance,
        this.homePhone,
        this.mobilePhone,
        this.nationalId,
        this.externalId,
        this.pushNotificationSubscription?.toDomain(),
        this.isAnonymous,
        this.sendNewsletter
    )
}

/**
 * Returns one balance per element, so an empty nameTranslations list maps to an empty list and a
 * null one stays null.
 */
fun MemberBalanceV2Response.toDomain(): MemberBalance {
    return MemberBalance(
        this.balanceTypeID,
        this.name,
        this.message,
        this.pointsRemaining,
        this.lifetimePointsBalanceDisplay,
        this.isDefault,
        this.nameAlt,
        this.nameTranslations?.map { it.toDomain() },
        this.redemptionRate
    )
}

fun NameTranslationV2Response.toDomain(): NameTranslation {
    return NameTranslation(
        this.languageTag,
        this.text
    )
}

/**
 * Copies the three expiry fields as they are, with no conversion of expireOn.
 */
fun ExpiryPointsV2Response.toDomain(): ExpiryPoints {
    return ExpiryPoints(
        this.pointsExpiring,
        this.expireOn,
        this.balanceTypeId
    )
}

fun PushNotificationSubscriptionV2Response.toDomain(): PushNotificationSubscription {
    // The platform is resolved here but not passed on to the domain model.
    val pushPlatform = when (this.platform) {
        "Google" -> Platform.Google
        "Apple" -> Platform.Apple
        else -> Platform.None
    }
    return PushNotificationSubscription(
        this.pushToken
    )
}
