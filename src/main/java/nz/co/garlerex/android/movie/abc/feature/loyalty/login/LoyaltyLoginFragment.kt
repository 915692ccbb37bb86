/*
 * Runs the loyalty login screen. onCreate injects dependencies and gets the view model.
 * onCreateView binds the layout to the view model, calls configure, wires the login button and
 * watches the progress stream. A layout listener detects the soft keyboard, reports it to the view
 * model and respaces the bottom buttons. The order timeout timer runs only between onResume and
 * onPause, and the keyboard is hidden before stopping or logging in.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import androidx.lifecycle.ViewModel
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentLoyaltyLoginBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import androidx.constraintlayout.widget.ConstraintSet
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModelProviders
import io.reactivex.rxkotlin.subscribeBy
import com.google.inject.Inject
import timber.log.Timber

/**
 * The button and spinner returned below are the views that showProgress and hideProgress act on.
 */
class LoyaltyLoginFragment : VistaContentFragment(), StatefulProgressButton {

    override fun getButton(): Button = binding.loginButton

    override fun getProgressBar(): ProgressBar? = binding.loginSpinner

    @Inject
    lateinit var titleManager: TitleManager
    @Inject
    lateinit var mOrderState: OrderState
    @Inject
    lateinit var paymentSettings: PaymentSettings

    /**
     * Keeps the timer started in onResume so onPause can cancel it. It is null until the first
     * resume.
     */
    private var orderTimeout: OrderTimeout? = null

    private lateinit var binding: FragmentComponentLoyaltyLoginBinding
    private lateinit var viewModel: LoyaltyLoginViewModel
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because onResume later uses the injected titleManager,
        // mOrderState and paymentSettings.
        Injection.getInjector().injectMembers(this)

        // The cast to Class<ViewModel> lets the interface type be passed to get. Any failure is
        // logged and rethrown, so the fragment never continues without a view model.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory).get(LoyaltyLoginViewModel::class.java as Class<ViewModel>) as LoyaltyLoginViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + LoyaltyLoginViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment framework.
        binding = FragmentComponentLoyaltyLoginBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        // Runs on every view creation, before showTitle is read below.
        viewModel.configure()

        binding.loginButton.setOnClickListener { onLoginClick() }

        // A new container is made for each view and disposed in onDestroyView, so the progress
        // subscription ends with the view.
        disposable = CompositeDisposable()
        // Subscribe with an empty error handler and the default completion handler
        disposable.add(viewModel.isLoginActivityInProgress.subscribeBy(onError = { }, onNext = {
            if (it) {
                showProgress()
            } else {
                hideProgress(R.string.loyalty_login_button_label_login)
            }
        }))

        val view = binding.root
        // Fires on every layout pass, so keyboard state and spacing follow each show or hide.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom

            var keyboardVisible = false
            if (keypadHeight > screenHeight * 0.2) {
                // 0.2 ratio is perhaps enough to determine keypad height.
                keyboardVisible = true
            }
            viewModel.isKeyboardVisible.set(keyboardVisible)

            // When a title is shown, the two containers are linked to each other only while the
            // keyboard is up.
            if (viewModel.showTitle) {
                // Rearrange and space the buttons on the bottom of Fragment
                val set = ConstraintSet()
                set.clone(binding.loyaltyLoginContainer)
                if (keyboardVisible) {
                    set.connect(R.id.login_button_container, ConstraintSet.TOP, R.id.forgot_password_signup_container, ConstraintSet.BOTTOM)
                    set.connect(R.id.forgot_password_signup_container, ConstraintSet.BOTTOM, R.id.login_button_container, ConstraintSet.TOP)
                } else {
                    set.clear(R.id.login_button_container, ConstraintSet.TOP)
                    set.clear(R.id.forgot_password_signup_container, ConstraintSet.BOTTOM)
                }
                set.applyTo(binding.loyaltyLoginContainer)
            }
        }

        // When there is no title, the link is set once here, and the layout listener never undoes
        // it.
        if (!viewModel.showTitle) {
            // Space the buttons on the bottom of Fragment
            val set = ConstraintSet()
            set.clone(binding.loyaltyLoginContainer)
            set.connect(R.id.login_button_container, ConstraintSet.TOP, R.id.forgot_password_signup_container, ConstraintSet.BOTTOM)
            set.connect(R.id.forgot_password_signup_container, ConstraintSet.BOTTOM, R.id.login_button_container, ConstraintSet.TOP)
            set.applyTo(binding.loyaltyLoginContainer)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        titleManager.displayTitle(R.string.menu_heading_loyalty_login)

        val mFragmentTransaction = fragmentManager
        // A new timer starts on each resume and is cancelled in onPause.
        orderTimeout = OrderTimeout.startTimer(mFragmentTransaction, mOrderState, paymentSettings, null, context, false)
    }

    override fun onPause() {
        super.onPause()

        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onStop() {
        // The keyboard is hidden while the edit text is still attached.
        hideKeyboard()
        super.onStop()
    }

    private fun onLoginClick() {
        hideKeyboard()
        viewModel.login()
    }

    private fun hideKeyboard() {
        hideKeyboard(binding.usernameEditText)
    }

    /**
     * Tells the view model about the back press and always returns false.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBack()
        return false
    }

    companion object {
        fun newInstance(): LoyaltyLoginFragment = LoyaltyLoginFragment()
    }
}
