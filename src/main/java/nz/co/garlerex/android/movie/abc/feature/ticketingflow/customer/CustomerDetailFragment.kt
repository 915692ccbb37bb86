/*
 * Shows the customer-details step of the ticketing flow, binding an injected view model to the
 * inflated layout and running the order countdown timer while the screen is visible. onViewCreated
 * builds the timer helper, onStart resumes the timer and subscribes to the view model's saved
 * event, and onStop cancels the timer and drops the subscription. Each saved event calls
 * onCustomerDetailSaved, which by default advances the shared state machine; subclasses override
 * it to leave the flow another way.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import nz.co.garlerex.android.movie.abc.databinding.FragmentCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

open class CustomerDetailFragment : Fragment() {
    private val stateMachineActions = Injection.getInjector().getInstance(IStateMachineActions::class.java)

    internal lateinit var binding: FragmentCustomerDetailBinding
    lateinit var viewModel: ICustomerDetailViewModel
    private var disposable: CompositeDisposable? = null
    private lateinit var orderTimerHelper: OrderTimerViewHelper
    private var orderTimeout: OrderTimeout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, which runs before onCreateView, so the binding there always finds a
        // view model already set.
        viewModel = ViewModelUtils.findOrInjectViewModel(this, ICustomerDetailViewModel::class.java, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCustomerDetailBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Open so subclasses can replace the default step of moving the state machine forward with
     * Action.CONTINUE.
     */
    open fun onCustomerDetailSaved() {
        stateMachineActions.next(Action.CONTINUE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onStart has already subscribed to the saved event.
        viewModel.configure()
    }

    override fun onStart() {
        super.onStart()
        // Relies on onViewCreated having set orderTimerHelper, which happens before onStart.
        resumeTimer()
        // A fresh container on each start, because the one disposed in onStop would immediately
        // dispose anything added to it afterwards.
        disposable = CompositeDisposable()
        disposable?.add(viewModel.customerDetailsSavedEvent.subscribe(Consumer<ICustomerDetailViewModel> {
            onCustomerDetailSaved()
        }))
    }

    override fun onStop() {
        super.onStop()
        OrderTimeout.cancelTimer(orderTimeout)
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bindingTimer = binding.timerBinding
        orderTimerHelper = OrderTimerViewHelper(bindingTimer)
    }

    private fun resumeTimer() {
        // Cancels any earlier timer first so a restart does not leave the previous timer running
        // alongside the new one.
        OrderTimeout.cancelTimer(orderTimeout)
        val fragmentManager = this.fragmentManager
        val orderState = Injection.getInjector().getInstance(OrderState::class.java)
        val paymentSettings = Injection.getInjector().getInstance(PaymentSettings::class.java)
        orderTimeout = OrderTimeout.resumeTimer(fragmentManager, orderState, paymentSettings, orderTimerHelper.timerTextView, context, false)
        orderTimerHelper.refreshState(orderTimeout)
    }
}
