package nz.co.garlerex.android.movie.abc.appservice

import unnamed.DIa
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItem
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import unnamed.yIa

/**
 * Loyalty member session, profile, messages and items, on top of the anonymous-member operations
 * it extends.
 */
interface LoyaltyService : IAnonymousMemberService {
    val loyaltySessionToken: String
    val loyaltyMemberId: String
    val currentLoyaltyMemberId : String
    /**
     * Declared nullable, while currentLoyaltyMember is declared non-null.
     */
    val loyaltyMember: LoyaltyMember?
    val currentLoyaltyMember: LoyaltyMember

    /**
     * Takes the amount to reserve as a String and returns the balance as a Double.
     */
    fun getLoyaltyBalance(amountToReserve: String): Double
    fun getLoyaltyMemberMessages(): Array<LoyaltyMessage>?
    fun getLoyaltyMessageForIdAsync(loyaltyMessageId: String): DIa<LoyaltyMessage>
    fun getLoyaltyMemberItems(): LoyaltyMemberItems?
    fun getLoyaltyMemberItemForIdAsync(loyaltyMemberItemId: String): DIa<LoyaltyMemberItem>
    fun loginLoyaltyMember(username: String, password: String): DIa<LoyaltyMember>
    fun logoutLoyaltyMember()
    fun attemptLoginForCreatedMember(newMember: LoyaltyMember): DIa<LoyaltyMember>
    fun createNewMemberAndLogin(newMember: LoyaltyMember): DIa<LoyaltyMember>
    fun markMessageAsRead(msg: LoyaltyMessage)
    fun getUserSessionId(): DIa<String>
    /**
     * Unlike getUserSessionId, this returns a nullable String directly rather than a DIa.
     */
    fun getUserSessionIdIfUserIsLoggedIn(): String?
    fun reloadLoyaltyDetails()
    fun isMemberLoggedIn(): Boolean
    fun shouldFetchSavedCards(): Boolean
    fun updateLoyaltyMember(member: LoyaltyMember): DIa<Boolean>
    fun changeMemberPassword(member: LoyaltyMember, newPassword: String): DIa<Boolean>
    fun getUnreadMessageCount(): Int

    fun getLoyaltyMemberChangedEvent(): yIa<LoyaltyMember>

    fun createNewAnonymousMemberAndLogin(): DIa<LoyaltyMember>
}
