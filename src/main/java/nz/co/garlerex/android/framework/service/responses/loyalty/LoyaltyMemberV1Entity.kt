package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import unnamed.LoyaltyMember

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which lets Gson build the object while keys missing from the JSON keep their defaults: null for
 * most fields, false for GiftCard and IsAnonymous, and 0.0 for GiftCardBalance.
 */
data class LoyaltyMemberV1Entity(
        @SerializedName("MemberId")
        var MemberId: String? = null,

        @SerializedName("FirstName")
        var FirstName: String? = null,

        @SerializedName("LastName")
        var LastName: String? = null,

        @SerializedName("CardNumber")
        var CardNumber: String? = null,

        @SerializedName("Email")
        var Email: String? = null,

        @SerializedName("ClubID")
        var ClubID: String? = null,

        @SerializedName("BalanceList")
        var BalanceList: List<MemberBalanceV1Response>? = null,

        @SerializedName("UserName")
        var UserName: String? = null,

        @SerializedName("Password")
        var Password: String? = null,

        @SerializedName("Address1")
        var Address1: String? = null,

        @SerializedName("DateOfBirth")
        var DateOfBirth: DateTime? = null,

        @SerializedName("Gender")
        var Gender: String? = null,

        @SerializedName("PreferredComplex")
        var PreferredComplex: Int? = null,

        @SerializedName("PreferredComplexList")
        var PreferredComplexList: List<Int>? = null,

        @SerializedName("ClubName")
        var ClubName: String? = null,

        @SerializedName("ExpiryPointsList")
        var ExpiryPointsList: List<ExpiryPointsV1Response>? = null,

        @SerializedName("MemberLevelName")
        var MemberLevelName: String? = null,

        @SerializedName("GiftCard")
        var GiftCard: Boolean = false,

        @SerializedName("GiftCardBalance")
        var GiftCardBalance: Double = 0.0,

        @SerializedName("HomePhone")
        var HomePhone: String? = null,

        @SerializedName("MobilePhone")
        var MobilePhone: String? = null,

        @SerializedName("NationalID")
        var NationalID: String? = null,

        @SerializedName("ExternalID")
        var ExternalID: String? = null,

        @SerializedName("PushNotificationSubscription")
        var PushNotificationSubscription: PushNotificationSubscriptionV1Response? = null,

        @SerializedName("IsAnonymous")
        var IsAnonymous: Boolean = false,

        @SerializedName("SendNewsletter")
        var SendNewsletter: Boolean? = null
){

    // Arguments are passed by position, so their order must match the LoyaltyMember constructor;
    // swapping two adjacent String fields such as FirstName and LastName would still compile but
    // put each value in the wrong slot. The safe-call let keeps a missing BalanceList null, while
    // an empty list maps to an empty list.
    fun toDomain() = LoyaltyMember(
            MemberId,
            FirstName,
            LastName,
            CardNumber,
            Email,
            ClubID,
            BalanceList?.let { it.map { it.toDomain() } },
            UserName,
            Password,
            Address1,
            DateOfBirth,
            Gender,
            PreferredComplex,
            PreferredComplexList,
            ClubName,
            ExpiryPointsList?.let { it.map { it.toDomain()} },
            MemberLevelName,
            GiftCard,
            GiftCardBalance,
            HomePhone,
            MobilePhone,
            NationalID,
            ExternalID,
            PushNotificationSubscription?.let { it.toDomain() },
            IsAnonymous,
            SendNewsletter
    )
}
