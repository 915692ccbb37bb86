package unnamed

import android.os.Bundle
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV1Entity
import nz.co.garlerex.android.framework.service.responses.loyalty.PushNotificationSubscriptionV1Response
import org.joda.time.DateTime

/**
 * A loyalty member as the app keeps it: the details the member gave, the card and club, the
 * points balances and expiring points the loyalty service reports, and this device's push
 * registration. An anonymous member is one the app created for this device without sign-up.
 *
 * Arguments given by position follow this order.
 */
class LoyaltyMember(
        var memberId: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var cardNumber: String? = null,
        var email: String? = null,
        var clubId: String? = null,
        var balanceList: List<MemberBalance>? = null,
        var userName: String? = null,
        var password: String? = null,
        var address: String? = null,
        var dateOfBirth: DateTime? = null,
        var gender: String? = null,
        var preferredSite: Int? = null,
        var preferredSites: List<Int>? = null,
        var clubName: String? = null,
        var expiryPointsList: List<ExpiryPoints>? = null,
        var memberLevelName: String? = null,
        var giftCard: Boolean = false,
        var giftCardBalance: Double = 0.0,
        var homePhone: String? = null,
        var mobilePhone: String? = null,
        var nationalId: String? = null,
        var externalId: String? = null,
        var pushNotificationSubscription: PushNotificationSubscription? = null,
        @get:JvmName("isAnonymous")
        var anonymous: Boolean = false,
        var sendNewsletter: Boolean? = null,
        var clientApplicationExRef: String? = null) {

    /** The member id, read first when a member is destructured. */
    operator fun component1(): String? = memberId

    /** The name the member likes to be called by, shown in the menu drawer. */
    var preferredName: String? = null

    /**
     * A new member with the same values. The lists and the subscription are shared, so changing a
     * field of the copy leaves this member as it is.
     */
    fun copy(): LoyaltyMember = LoyaltyMember(memberId, firstName, lastName, cardNumber, email, clubId,
            balanceList, userName, password, address, dateOfBirth, gender, preferredSite, preferredSites,
            clubName, expiryPointsList, memberLevelName, giftCard, giftCardBalance, homePhone, mobilePhone,
            nationalId, externalId, pushNotificationSubscription, anonymous, sendNewsletter,
            clientApplicationExRef).also { it.preferredName = preferredName }

    /**
     * The member as the loyalty service's create and update requests carry it. Balances and
     * expiring points are the service's to report, so a request carries none. The push
     * registration is this Android device's, so its platform is Google.
     */
    fun toRequest(): LoyaltyMemberV1Entity = LoyaltyMemberV1Entity(
            MemberId = memberId,
            FirstName = firstName,
            LastName = lastName,
            CardNumber = cardNumber,
            Email = email,
            ClubID = clubId,
            UserName = userName,
            Password = password,
            Address1 = address,
            DateOfBirth = dateOfBirth,
            Gender = gender,
            PreferredComplex = preferredSite,
            PreferredComplexList = preferredSites,
            ClubName = clubName,
            MemberLevelName = memberLevelName,
            GiftCard = giftCard,
            GiftCardBalance = giftCardBalance,
            HomePhone = homePhone,
            MobilePhone = mobilePhone,
            NationalID = nationalId,
            ExternalID = externalId,
            PushNotificationSubscription = pushNotificationSubscription?.let {
                PushNotificationSubscriptionV1Response(it.pushToken, Platform.Google)
            },
            IsAnonymous = anonymous,
            SendNewsletter = sendNewsletter)

    /**
     * The analytics parameters that tell members apart: the member id, the club and the level.
     * Names, contact details and the card number stay out.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("member_id", memberId)
        putString("club_id", clubId)
        putString("member_level", memberLevelName)
        putString("anonymous", anonymous.toString())
    }
}
