/*
 * Defines the state shared by the fragment and its data-bound layout. Observable fields carry the
 * form input and UI flags, and configure prepares them before the fragment reads showTitle. The
 * fragment writes isKeyboardVisible, and the isLoginActivityInProgress stream switches the login
 * button between progress and its label.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import androidx.databinding.ObservableBoolean

import androidx.databinding.ObservableField
import io.reactivex.Observable

interface LoyaltyLoginViewModel {

    val username: ObservableField<String?>
    val password: ObservableField<String?>
    val usernameHintText: ObservableField<String?>
    val forgotPasswordUrl: ObservableField<String?>
    var title: String?
    var description: String?
    var showTitle: Boolean

    fun configure()
    fun login()
    fun launchForgotPassword()
    fun launchSignUp()
    fun onBack()

    val isLoginFormValid: ObservableBoolean
    val isEmailSignIn: ObservableBoolean
    val isKeyboardVisible: ObservableBoolean
    val isForgotPasswordAvailable: ObservableBoolean
    val isSignUpAvailable: ObservableBoolean
    val isLoginActivityInProgress: Observable<Boolean>
}
