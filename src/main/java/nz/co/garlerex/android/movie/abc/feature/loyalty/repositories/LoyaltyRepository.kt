package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams

import unnamed.DIa
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import unnamed.LoyaltyMessageResponse
import unnamed.YLa
import unnamed.lIa

interface LoyaltyRepository {

    /**
     * For any value, exactly one of the three is-checks is true.
     */
    enum class LoyaltyLoginType {
        USERNAME,
        EMAIL,
        ANONYMOUS;

        fun isAnonymous() = this == ANONYMOUS
        fun isEmail() = this == EMAIL
        fun isUsername() = this == USERNAME
    }

    /**
     * Every field is var, so a shared instance can change after it is handed out. Because messages
     * is an Array, the generated equals and hashCode compare it by reference, not by contents.
     */
    data class LoyaltyData(var loggedIn: Boolean,
                           var loyaltyMember: LoyaltyMember?,
                           var anonymous: Boolean,
                           var messages: Array<LoyaltyMessage>?,
                           var password: String?)

    /**
     * The type argument is nullable, so consumers must handle a null LoyaltyData.
     */
    fun getLoyaltyDataObservable(): YLa<LoyaltyData?>
    fun loginAnonymousMember(phone: String): DIa<LoyaltyMember> ////// This is the anonymous one
    fun createNewAnonymousMember() : DIa<LoyaltyMember> ////////// This is the anonymous one
    fun createNewMember(loyaltyMember: LoyaltyMember): DIa<LoyaltyMember>
    fun validateSavedMember(): DIa<LoyaltyMember>
    fun attemptLoginForCreatedMember(password: LoyaltyMember): DIa<LoyaltyMember>
    fun refreshCurrentLoyaltyMemberDetails(): DIa<LoyaltyMember>
    fun updateLoyaltyMember(loyaltyMember: LoyaltyMember, password: String?= null): DIa<Boolean>
    fun changeMemberPassword(loyaltyMember: LoyaltyMember, password: String): DIa<Boolean>
    fun refreshLoyaltyItems(): DIa<LoyaltyMemberItems>
    fun refreshLoyaltyMessages(): DIa<List<LoyaltyMessage>>
    fun loginLoyaltyMember(username: String, password: String, forceRefresh: Boolean = false): DIa<LoyaltyMember>
    fun loginLoyaltyMemberFromExternalIssuer(externalId: String, issuer: String): DIa<ExternalLoginResult>
    fun logoutLoyaltyMember(): DIa<LoyaltyMember>
    fun replyToLoyaltyMessage(response: LoyaltyMessageResponse): lIa
    fun getUserSessionId(): String
    fun setSSOLoginParams(ssoLoginParams: SSOLoginParams)
    fun getSSOLoginParams(): SSOLoginParams?
    fun clearSSOLoginParams()
    fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(externalId: String, issuer: String): DIa<LoyaltyMember>
}
