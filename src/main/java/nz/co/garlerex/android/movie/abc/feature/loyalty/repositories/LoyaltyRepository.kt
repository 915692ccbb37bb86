/*
 * Declares the loyalty member contract: login by credentials, as an anonymous member or through an
 * external issuer, member creation and updates, password changes, items, messages and logout,
 * mostly as RxJava Singles. Current login state is exposed through a BehaviorSubject of
 * LoyaltyData, which hands its latest value to each new subscriber. SSO login parameters are set,
 * read and cleared separately, beside a synchronous session id getter.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams

import io.reactivex.Single
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import unnamed.LoyaltyMessageResponse
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable

interface LoyaltyRepository {

    /**
     * Each helper compares against a single constant, so exactly one of the three returns true.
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
     * All properties are var, and messages is an Array, so the generated equals and hashCode
     * compare it by reference, not by contents.
     */
    data class LoyaltyData(var loggedIn: Boolean,
                           var loyaltyMember: LoyaltyMember?,
                           var anonymous: Boolean,
                           var messages: Array<LoyaltyMessage>?,
                           var password: String?)

    /**
     * The value type is nullable, so subscribers must handle a null state.
     */
    val loyaltyDataObservable: BehaviorSubject<LoyaltyData?>
    fun loginAnonymousMember(phone: String?): Single<LoyaltyMember> ////// This is the anonymous one
    fun createNewAnonymousMember() : Single<LoyaltyMember> ////////// This is the anonymous one
    fun createNewMember(loyaltyMember: LoyaltyMember): Single<LoyaltyMember>
    fun validateSavedMember(): Single<LoyaltyMember>
    fun attemptLoginForCreatedMember(password: LoyaltyMember): Single<LoyaltyMember>
    fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember>
    /**
     * The password defaults to null, so callers may update details without supplying one.
     */
    fun updateLoyaltyMember(loyaltyMember: LoyaltyMember, password: String?= null): Single<Boolean>
    fun changeMemberPassword(loyaltyMember: LoyaltyMember, password: String): Single<Boolean>
    fun refreshLoyaltyItems(): Single<LoyaltyMemberItems>
    fun refreshLoyaltyMessages(): Single<List<LoyaltyMessage>>
    /**
     * Both credentials are nullable and forceRefresh defaults to false.
     */
    fun loginLoyaltyMember(username: String?, password: String?, forceRefresh: Boolean = false): Single<LoyaltyMember>
    fun loginLoyaltyMemberFromExternalIssuer(externalId: String?, issuer: String?): Single<ExternalLoginResult>
    fun logoutLoyaltyMember(): Single<LoyaltyMember>
    fun replyToLoyaltyMessage(response: LoyaltyMessageResponse): Completable
    fun getUserSessionId(): String
    fun setSSOLoginParams(ssoLoginParams: SSOLoginParams)
    fun getSSOLoginParams(): SSOLoginParams?
    fun clearSSOLoginParams()
    fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(externalId: String?, issuer: String?): Single<LoyaltyMember>
}
