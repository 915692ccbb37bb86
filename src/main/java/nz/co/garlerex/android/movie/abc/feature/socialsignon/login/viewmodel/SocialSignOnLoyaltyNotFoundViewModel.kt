/*
 * Contract for the screen shown when no loyalty member matches an external sign-in. It gives the
 * view a loading flag, the issuer name and two event streams, and takes the user's actions.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean
import io.reactivex.Observable

interface SocialSignOnLoyaltyNotFoundViewModel {

    val loading: ObservableBoolean
    val externalIssuerName: String
    val dismissEvent: Observable<DismissType>
    val networkError: Observable<Unit>

    fun signInExistingLoyaltyMember()
    fun signUpWithExternalIssuer()
    fun clearSsoState()
    fun close()
    fun showTermsAndConditions()
}
