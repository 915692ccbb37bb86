/*
 * Contract for the sign-on choice screen. It gives the view the methods to offer, a form state and
 * an error stream, and takes sign-in and sign-up actions.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable
import io.reactivex.Observable
import io.reactivex.Single

interface SocialSignOnViewModel : VistaCleanable {
    val signInMethods: Single<List<SignInMethod>>
    val signInUsingEmail: Boolean
    val formState: Observable<SocialSignOnFormState>
    val externalLoginError: Observable<Unit>

    /**
     * secret may be null; the implementation only uses it for methods other than LOYALTY.
     */
    fun signIn(signInMethod: SignInMethod, secret: String?)
    fun signUp()
    fun isSignUpAvailable() : Boolean
}
