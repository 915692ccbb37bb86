/*
 * Callback through which the controller hands each sign-in method to the screen.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod

interface SocialSignOnView {

    fun addSignInMethod(signInMethod: SignInMethod)
}
