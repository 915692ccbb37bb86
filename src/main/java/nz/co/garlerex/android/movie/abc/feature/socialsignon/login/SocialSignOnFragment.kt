/*
 * Social sign-on screen that adds a Facebook login button when addSignInMethod is called with
 * FACEBOOK, then hands the resulting Facebook access token to the controller. Members are injected
 * in onCreate and the binding is built in onCreateView, and only after that is
 * controller.initialize(this) called, so addSignInMethod can reach the button container.
 * Facebook's login screen is launched from this fragment, and its outcome comes back through
 * onActivityResult into fbCallbackManager, which calls the callback registered in loginFacebook.
 * Connectivity monitoring is registered in onStart and removed in onStop, and the controller is
 * cleaned up in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltySocialSignOnBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ConnectivityHelper
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter


import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import timber.log.Timber
import com.facebook.FacebookSdk

class SocialSignOnFragment : VistaContentFragment(), SocialSignOnView {

    companion object {
        const val TAG: String = "tag_Social_Sign_On_Fragment"
    }

    /**
     * Assigned in onCreateView, so reading it earlier, for example from addSignInMethod before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoyaltySocialSignOnBinding

    /**
     * Filled by Injection.getInjector().injectMembers in onCreate, not by the constructor, so
     * these fields are unset before onCreate runs.
     */
    @Inject private lateinit var controller: SocialSignOnViewController
    @Inject private lateinit var errorPresenter: IErrorPresenter
    @Inject private lateinit var titleManager: TitleManager
    @Inject private lateinit var connectivityHelper: ConnectivityHelper

    private var listener: SocialSignOnFragmentListener? = null

    /**
     * Receives the activity results forwarded from onActivityResult and passes them to the
     * callback registered on LoginManager, which is how onSuccess, onCancel or onError get called.
     */
    private val fbCallbackManager: CallbackManager = CallbackManagerImpl()

    private fun loginFacebook(signInMethod: SignInMethod) {
        if (!connectivityHelper.isConnected()) {
            errorPresenter.showError(R.string.list_empty_check_connection)
            return
        }

        val loginManager = LoginManager.getInstance()
        // Any current Facebook session is logged out first, so the login below starts without one.
        if (AccessToken.getCurrentAccessToken() != null) {
            loginManager.logOut()
        }

        loginManager.registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val accessToken = result.accessToken
                val token = accessToken.token
                // Only the token string is passed on, paired with the sign-in method that the
                // button was set up for.
                controller.onExternalIssuerTokenReceived(signInMethod, token)
            }

            override fun onCancel() {
                Timber.d("Facebook Login cancelled")
            }

            override fun onError(error: FacebookException) {
                errorPresenter.showError(getString(R.string.message_generic_network_error))
            }
        })

        // Request read permissions and launch the Facebook login activity from this fragment, so
        // the result comes back through onActivityResult.
        val permissions = listOf("email", "public_profile")
        loginManager.logInWithReadPermissions(this, permissions)
    }

    private fun setUpFacebookButton(signInMethod: SignInMethod) {

        val inflater = getLayoutInflater()
        val facebookButton = inflater.inflate(R.layout.social_sign_on_facebook_button, binding.ssoButtonContainer, false)
        (facebookButton as View).setOnClickListener({
            // The listener is told before the connectivity check, so it hears of the start even
            // when loginFacebook returns early and shows an error.
            listener?.onExternalAuthStarted()
            loginFacebook(signInMethod)

        })
        // Index 0 puts the button first in the container, and each call adds one more button.
        binding.ssoButtonContainer.addView(facebookButton, 0)
    }

    fun setListener(listener: SocialSignOnFragmentListener) {
        this.listener = listener
    }

    override fun addSignInMethod(method: SignInMethod) {
        when (method) {
            // Only FACEBOOK adds a button, and any other method is ignored.
            SignInMethod.FACEBOOK -> setUpFacebookButton(method)
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // ADJUST_RESIZE makes the window resize when the soft keyboard opens, instead of panning
        // the content.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = FragmentLoyaltySocialSignOnBinding.inflate(inflater, container, false)
        binding.controller = controller

        controller.initialize(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller.cleanup()
    }

    override fun onResume() {
        super.onResume()
        // An empty title is set on every resume, so a title from a previous screen is not left
        // showing.
        titleManager.displayTitle("")
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            connectivityHelper.registerService(it)
        }
    }

    override fun onStop() {
        super.onStop()
        connectivityHelper.unregisterService()
    }
}
