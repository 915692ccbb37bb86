/*
 * Shows a dialog for a social sign-on whose loyalty account could not be found, with its layout
 * bound straight to a SocialSignOnLoyaltyNotFoundViewModel. onCreate gets the view model and
 * injects members, and onCreateView binds the layout and subscribes to the view model's dismiss
 * and network-error streams. A dismiss event keeps SSO state by calling dismiss(), or clears it by
 * calling cancel(), which leads to onCancel and then clearSsoState(). Subscriptions made with each
 * view are released in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import androidx.lifecycle.ViewModel
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.DialogSocialSignOnLoyaltyNotFoundBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.DismissType
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import androidx.lifecycle.ViewModelProviders
import unnamed.into

class SocialSignOnLoyaltyNotFoundDialog : DialogFragment() {

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    private lateinit var viewModel: SocialSignOnLoyaltyNotFoundViewModel
    /**
     * Holds the subscriptions made in onCreateView so onDestroyView can drop them and a recreated
     * view does not subscribe twice.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Failure to build the view model is logged and rethrown, so the dialog never runs without
        // one.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)
                .get(SocialSignOnLoyaltyNotFoundViewModel::class.java as Class<ViewModel>) as SocialSignOnLoyaltyNotFoundViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException(
                "Can not instantiate view model: " + SocialSignOnLoyaltyNotFoundViewModel::class.java.simpleName
            )
        }
        // Runs in onCreate, before onCreateView, whose network-error handler uses errorPresenter.
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogSocialSignOnLoyaltyNotFoundBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        binding.tvTermsAndConditions.underline()
        binding.tvLinkExistingAccount.underline()

        viewModel.dismissEvent.subscribe {
            when (it) {
                DismissType.KEEP_SSO_STATE -> dialog?.dismiss()
                // cancel(), unlike dismiss(), reaches onCancel below, which clears the SSO state.
                DismissType.CLEAR_SSO_STATE -> {
                    dialog?.cancel()
                }
                else -> {
                    // Ignore
                }
            }
        } into disposables

        viewModel.networkError.subscribe {
            errorPresenter.showError(R.string.message_generic_network_error)
        } into disposables

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart, once the dialog window exists, so the dialog fills the screen width and
        // wraps its content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(di: DialogInterface) {
        viewModel.clearSsoState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Wraps the current text in one span from 0 to its length; for "Terms" that is 0 to 5.
     */
    private fun TextView.underline() {
        val underlinedText = SpannableString(text)
        underlinedText.setSpan(UnderlineSpan(), 0, underlinedText.length, 0)
        text = underlinedText
    }
}
