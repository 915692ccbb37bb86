/*
 * Runs the pay-with-points wizard step: it injects its collaborators, gets a
 * PayWithPointsViewModel for the view controller, and acts as the PayWithPointsView that the
 * controller calls back to show items, the order total, progress and the next step. Lifecycle
 * order matters: onCreate injects and sets the view model, and onCreateView builds the binding the
 * timer needs. onStart starts the order timer and onStop cancels it, while onResume shows the
 * title and footer and initializes the controller, and onPause clears the footer and cleans the
 * controller up. getFooterContent must run before onCreateFooter or the progress and total
 * methods, because it assigns the lateinit nextButton and progressBar.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentPayWithPointsBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModel
import timber.log.Timber

class PayWithPointsFragment : VistaContentFragment(), PayWithPointsView, IFooter {

    @Inject private lateinit var titleManager: ITitleManager
    @Inject private lateinit var footerActivityManager: IFooterActivityManager
    @Inject private lateinit var viewController: PayWithPointsViewController
    @Inject lateinit var stateMachineActions: IStateMachineActions
    @Inject private lateinit var stringResources: StringResources
    @Inject private lateinit var paymentSettings: PaymentSettings

    private lateinit var binding: FragmentPayWithPointsBinding
    private lateinit var orderTimerHelper: OrderTimerViewHelper
    private lateinit var nextButton: Button
    private lateinit var progressBar: ProgressBar
    private var footer: ViewGroup? = null
    private var orderTimeout: OrderTimeout? = null
    private var buttonText: Spanned? = null
    private var backEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since every @Inject field is lateinit and the very next
        // statement already reads viewController.
        Injection.getInjector().injectMembers(this)

        viewController.setViewModel(try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(PayWithPointsViewModel::class.java as Class<ViewModel>) as PayWithPointsViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + PayWithPointsViewModel::class.java)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPayWithPointsBinding.inflate(inflater)
        binding.viewController = viewController
        // The timer helper wraps the timer part of this binding, and startTimer, called from
        // onStart, depends on it being set here.
        orderTimerHelper = OrderTimerViewHelper(binding.timerBinding)
        return binding.root
    }

    override fun onCreateFooter(container: ViewGroup) {
        footer = container
        nextButton.setOnClickListener({ _ -> viewController.onCheckoutClicked() })
    }

    private fun startTimer() {
        // Cancelling the previous timer first keeps two timers from running when the fragment is
        // started again.
        orderTimeout?.let { OrderTimeout.cancelTimer(it) }

        orderTimeout = OrderTimeout.startTimer(fragmentManager, orderState, paymentSettings,
                orderTimerHelper.timerTextView, context, false)

        orderTimerHelper.refreshState(orderTimeout)
    }

    override fun getFooterContent(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.wizard_bottom, null, false)
        nextButton = view.findViewById(R.id.wizard_bottom_next_button)
        progressBar = view.findViewById(R.id.wizard_bottom_spinner)
        return view
    }

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle(R.string.pay_with_points_title)
        footerActivityManager.displayFooter(activity, this, true)
        viewController.initialize(this)
    }

    /**
     * While showProgress has turned back off, the controller is not told and true is returned;
     * otherwise the controller handles back and false is returned.
     */
    override fun onBackPressed(): Boolean {
        if (backEnabled) {
            viewController.onBackPressed()
            return false
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        startTimer()
    }

    override fun onStop() {
        orderTimeout?.let { OrderTimeout.cancelTimer(it) }
        // Clearing the field lets the next startTimer skip the cancel step.
        orderTimeout = null
        super.onStop()
    }

    override fun onPause() {
        footer?.removeAllViews()
        viewController.cleanup()
        super.onPause()
    }

    override fun showItems(items: List<PayWithPointsItemViewController>) {
        val rvItems = binding.rvItems
        // Each call builds a fresh adapter, which replaces whatever list was shown before.
        val adapter = PayWithPointsAdapter(items, viewController, stringResources)
        rvItems.setAdapter(adapter)
    }

    override fun updateOrderTotal(orderTotal: String) {
        // The label is kept in buttonText so that hideProgress can restore it after the spinner;
        // it is the bold checkout label followed by the total.
        buttonText = Html.fromHtml("<b>" + context?.getString(R.string.order_summary_checkout_button_label) + "</b> " + orderTotal)
        nextButton.text = buttonText
    }

    override fun goToNextPage() {
        stateMachineActions.next(Action.CONTINUE)
    }

    override fun showProgress() {
        // Until hideProgress runs, the button is blanked and disabled and backEnabled is false, so
        // onBackPressed returns true without calling the controller.
        nextButton.text = ""
        progressBar.visibility = View.VISIBLE
        nextButton.isEnabled = false
        backEnabled = false
    }

    override fun hideProgress() {
        // buttonText is still null here if updateOrderTotal has not run yet.
        nextButton.text = buttonText
        progressBar.visibility = View.GONE
        nextButton.isEnabled = true
        backEnabled = true
    }
}
