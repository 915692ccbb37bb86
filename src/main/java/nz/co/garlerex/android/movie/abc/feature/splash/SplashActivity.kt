/*
 * Shows the splash screen bound to its view model, then routes to the booking flow or the main
 * screen when the view model emits. Each start creates fresh subscriptions to the view model's two
 * navigation streams before calling start(), and each stop disposes them, so navigation reacts
 * only while the activity is started. Dialog callbacks are forwarded to the injected
 * DialogManager.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.os.Bundle
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.databinding.ActivitySplashBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertDialogFragment
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import androidx.databinding.DataBindingUtil

class SplashActivity : AppCompatActivity(), AlertDialogFragment.OnAlertDialogFragmentInteractionListener {

    /**
     * Lazy, so the view model is found or injected on first use rather than during construction.
     */
    private val viewModel by lazy {
        ViewModelUtils.findOrInjectViewModel(supportFragmentManager, SplashViewModel::class.java, null)
    }

    private lateinit var disposables: CompositeDisposable

    private val dialogManager = Injection.getInjector().getInstance(DialogManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Another activity is already showing, so this one closes straight away.
        if (VistaApplication.context.currentActivity != null && VistaApplication.context.currentActivity !is SplashActivity) {
            // super.onCreate is still called before finish(), since Android requires it in every
            // onCreate.
            super.onCreate(savedInstanceState)

            finish()
        } else {
            super.onCreate(savedInstanceState)
            Injection.getInjector()
            val binding = DataBindingUtil.setContentView(this, R.layout.activity_splash) as ActivitySplashBinding
            binding.viewModel = viewModel
        }
    }

    override fun onDismiss(tag: String?) {
        dialogManager.onDismiss(tag)
    }

    override fun onNegativeClicked(tag: String?) {
        dialogManager.onNegativeClicked(tag)
    }

    override fun onPositiveClicked(tag: String?) {
        dialogManager.onPositiveClicked(tag)
    }

    override fun onStart() {
        super.onStart()

        // A new composite is made on each start, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        disposables = CompositeDisposable()

        // Unlike the default route, this route does not finish the splash activity.
        disposables.add(viewModel.actionGotoBooking.subscribe { pairs ->
            PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(this@SplashActivity, pairs, false)
        })

        disposables.add(viewModel.actionGotoDefault.subscribe {
            MainActivity.launchMainActivity(this@SplashActivity, null)
            finish()
        })

        viewModel.start()
    }

    override fun onStop() {
        super.onStop()

        disposables.dispose()
    }
}
