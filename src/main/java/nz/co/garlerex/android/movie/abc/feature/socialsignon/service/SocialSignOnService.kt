package nz.co.garlerex.android.movie.abc.feature.socialsignon.service

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import unnamed.LoyaltyMember
import io.reactivex.Single

/**
 * Operations for signing a loyalty member on through an external issuer. State gathered during
 * sign-on is kept between calls, so a cancelled flow must call clearSocialSignOnPartialState
 * before another attempt starts, or the earlier selection and errors carry over.
 */
interface SocialSignOnService {

    /**
     * Gets the list of external sign in services that the member can link to their account.
     */
    fun getAvailableExternalSignInMethods(): Single<List<SignInMethod>>

    /**
     * Gets the [signInMethod] that is being used to attempt to create a member.
     */
    fun getCurrentlySelectedSignInMethod(): SignInMethod

    /**
     * Attempts to log the member in using the [signInMethod] details.
     *
     * @param signInMethod Attempt to get this external issuer's details and try to login.
     * @param loyaltyNumber The user's loyalty number that we wish to attempt a login for
     */
    fun loginLoyaltyWithSignInMethod(signInMethod: SignInMethod, loyaltyNumber: String): Single<LoyaltyMember>

    /**
     * Returns Single which attempts to create new member and logs the user in
     */
    fun createNewMemberAndLogin(member: LoyaltyMember): Single<LoyaltyMember>

    /**
     * Attempts to find the external issuer details that were used to create the account and try and login.
     */
    fun tryCreateMemberUsingExternalIssuerDetails(): Single<LoyaltyMember>

    /**
     * Attempts to login the newly created member.
     */
    fun attemptLoginForCreatedMember(): Single<LoyaltyMember>

    /**
     * Returns the error that occurred when trying to automatically create a member,
     * for example if the new member flow wasn't configured to be on this account
     */
    fun getAutomaticCreateMemberError(): Throwable?

    /**
     * Clears any state gathered from social sign-on. This should be called when an operation is cancelled
     */
    fun clearSocialSignOnPartialState()

    /**
     * This is called when the user has attempted to login with social sign-on,
     * indicating whether they successfully logged in or not.
     */
    fun onLoginComplete(loggedIn: Boolean)
}
