/*
 * Shows the payment options screen and keeps it in step with a PaymentOptionsListViewModel.
 * onCreate gets the view model and hands its observable lists to two RecyclerView adapters.
 * onStart then wires list callbacks and Rx subscriptions so that changes in the view model reach
 * the adapters, the partial payment list height, the window's touch lock and the order timer.
 * onStop removes those callbacks and subscriptions. onResume and onPause restart and cancel the
 * order countdown, which needs the timer helper that onViewCreated builds.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.co.garlerex.android.movie.abc.adapters.decorators.BottomSpaceDecoration
import nz.co.garlerex.android.movie.abc.adapters.payment.PartialPaymentListAdapter
import nz.co.garlerex.android.movie.abc.adapters.payment.PaymentOptionsListAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentPaymentOptionsBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModel
import unnamed.attach

class PaymentOptionsFragment : Fragment(), IBackNavigationFragment {
    lateinit var binding: FragmentPaymentOptionsBinding
    private lateinit var paymentOptionsViewModel: PaymentOptionsListViewModel
    private val adapter = PaymentOptionsListAdapter()
    private val partialPaymentListAdapter = PartialPaymentListAdapter()
    /**
     * Forwards each change to the view model's row list into adapter notifications, so rows update
     * in place rather than by a full reset.
     */
    private val rowModelsChangeListener =
        ListChangerForRecyclerViewAdapter<Any>(adapter)
    private val partialPaymentsChangeListener =
        ListChangerForRecyclerViewAdapter<TotalPartialPaymentViewModel>(partialPaymentListAdapter)
    private lateinit var orderTimerHelper: OrderTimerViewHelper
    private var orderTimeout: OrderTimeout? = null
    private val disposables = CompositeDisposable()


    /**
     * Both the old row and the new row are redrawn so their selected look swaps over.
     */
    private fun onSelectionChanged(state: PaymentOptionSelectionState) {
        ViewUtils.hideKeyboard(activity)
        if (state.previousSelection != null) {
            val index = paymentOptionsViewModel.rowModels.indexOf(state.previousSelection)
            adapter.notifyItemChanged(index)
        }
        if (state.currentSelection != null) {
            val index = paymentOptionsViewModel.rowModels.indexOf(state.currentSelection)
            adapter.notifyItemChanged(index)
            // The scroll waits one medium animation time so it does not start while the
            // item-change animation is still running.
            binding.list.postDelayed({
                // only scroll if the recycler view isn't changing
                if (!binding.list.isAnimating && !binding.list.isComputingLayout) {
                    binding.list.smoothScrollToPosition(index)
                }
            }, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
        }
    }

    /**
     * With fewer than 3 approved partial payments the list wraps its content. With 3 or more it
     * gets a fixed height of 48 * density * 2.5 px, so at density 2.0 that is 240 px. layoutParams
     * are only written and requestLayout only called when the height actually differs, which
     * avoids repeated layout passes from each list change.
     */
    private fun refreshMaxHeightForPartialPayments() {
        if (paymentOptionsViewModel.approvedPartialPaymentMethods.size < 3) {
            val params = binding.partialPaymentsList.layoutParams
            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                binding.partialPaymentsList.requestLayout()
            }
        } else {

            val resources = binding.partialPaymentsList.resources
            val extraHeightRequired = (48 * resources.displayMetrics.density * 2.5).toInt()
            val params = binding.partialPaymentsList.layoutParams
            if (params.height != extraHeightRequired) {
                params.height = extraHeightRequired
                binding.partialPaymentsList.requestLayout()
            }


        }
    }

    /**
     * Runs whenever the approved list changes and once at the end of onStart. It passes that same
     * list back to the view model to rebuild partialPaymentsToDisplay.
     */
    private fun refreshPartialPayments() {
        refreshMaxHeightForPartialPayments()
        paymentOptionsViewModel.updatePartialPayments(paymentOptionsViewModel.approvedPartialPaymentMethods)
    }

    /**
     * Blocks all touches on the activity window while the payment form is processing, and lets
     * them through again once processing ends.
     */
    private fun refreshProgressState() {
        val isProcessing = paymentOptionsViewModel.paymentFormIsProcessing.get()
        StatefulProgressButtonUtils.setWindowTouchEnabled(activity, !isProcessing)
    }

    private fun resumeTimer() {
        // Any running timer is cancelled first so that resuming never leaves two countdowns
        // updating the same text view.
        OrderTimeout.cancelTimer(orderTimeout)
        orderTimeout = OrderTimeout.resumeTimer(
            fragmentManager,
            Injection.getInjector().getInstance(OrderState::class.java),
            Injection.getInjector().getInstance(PaymentSettings::class.java),
            orderTimerHelper.timerTextView,
            context, false
        )
        orderTimerHelper.refreshState(orderTimeout)
    }

    companion object {
        const val REQUEST_WEB_PAYMENT = 5067
    }

    override fun onBackPressed(): Boolean {
        return paymentOptionsViewModel.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the cached factory so the same view model instance can be returned across
        // recreation. Any failure is logged and rethrown, because the fragment cannot work without
        // it.
        paymentOptionsViewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)[PaymentOptionsListViewModel::class.java as Class<ViewModel>] as PaymentOptionsListViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${PaymentOptionsListViewModel::class.java}")
        }
        paymentOptionsViewModel.create(this, savedInstanceState)

        // The adapters hold the view model's own lists. Later changes arrive through the change
        // listeners that onStart registers.
        adapter.setModels(paymentOptionsViewModel.rowModels)
        partialPaymentListAdapter.setModels(paymentOptionsViewModel.partialPaymentsToDisplay)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentOptionsBinding.inflate(inflater, container, false)
        // Lets the layout bind directly to the view model's observable fields.
        binding.viewModel = paymentOptionsViewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onResume() {
        super.onResume()
        val orderState = Injection.getInjector().getInstance(OrderState::class.java)
        // Sets a timeout only if the order has none yet. It must run before resumeTimer, which
        // reads that state.
        OrderTimeout.resetTimeoutIfNull(orderState, Injection.getInjector().getInstance(PaymentSettings::class.java))
        resumeTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save and restore of screen state is handled by the view model.
        paymentOptionsViewModel.saveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        refreshProgressState()

        // Subscriptions made here are cleared in onStop, so each start/stop cycle leaves exactly
        // one active set.
        disposables.add(paymentOptionsViewModel.selectionChangedEvent.subscribe { onSelectionChanged(it) })

        disposables.add(
            paymentOptionsViewModel.approvedPartialPaymentMethods.toRx().subscribe {
                refreshPartialPayments()
            })

        disposables.add(
            paymentOptionsViewModel.paymentFormIsProcessing.toRx().subscribe {
                refreshProgressState()
            })

        // Each emission stops the countdown and resets the order's date stamp.
        paymentOptionsViewModel.resetOrderTimer.subscribe {
            val orderState = Injection.getInjector().getInstance(OrderState::class.java)
            OrderTimeout.cancelTimerAndResetDateStamp(orderTimeout, orderState)
        }.attach(disposables)

        paymentOptionsViewModel.rowModels.addOnListChangedCallback(rowModelsChangeListener)
        paymentOptionsViewModel.partialPaymentsToDisplay.addOnListChangedCallback(partialPaymentsChangeListener)

        // Brings the partial payment list and its height up to date with changes made while the
        // fragment was stopped.
        refreshPartialPayments()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
        // These removals mirror the additions in onStart, so callbacks never pile up across
        // restarts.
        paymentOptionsViewModel.rowModels.removeOnListChangedCallback(rowModelsChangeListener)
        paymentOptionsViewModel.partialPaymentsToDisplay.removeOnListChangedCallback(partialPaymentsChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.addItemDecoration(BottomSpaceDecoration(context!!))
        binding.list.adapter = adapter
        binding.partialPaymentsList.adapter = partialPaymentListAdapter

        // Makes links inside the terms text clickable.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        // Reads the helper's static handler; the value itself is not used
        OrderTimerViewHelper.handler
        // Must exist before onResume, because resumeTimer reads its timer view.
        this.orderTimerHelper = OrderTimerViewHelper(binding.timerBinding)
    }
}
