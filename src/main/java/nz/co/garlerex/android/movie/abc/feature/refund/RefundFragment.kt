/*
 * Shows the ways a booking can be refunded and follows the refund's progress. onCreate reads the
 * booking id from the arguments set by newInstance, gets a RefundViewModel from the cached factory
 * and configures it. onCreateView binds that view model to the layout, and onViewCreated attaches
 * the list adapter. Between onStart and onStop the fragment subscribes to the refund method list
 * and the form state. While the state is processing, window touch is turned off. On completion the
 * host activity gets RESULT_OK and finishes. Any other state turns touch back on.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.BR
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.databinding.FragmentRefundBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.plusAssign
import nz.co.garlerex.android.movie.abc.utils.toRx
import timber.log.Timber

class RefundFragment : Fragment() {
    lateinit var binding: FragmentRefundBinding

    lateinit var refundViewModel: RefundViewModel

    /**
     * Stays null until the first onStart. A new composite is created on each start because a
     * disposed composite cannot be reused.
     */
    private var disposables: CompositeDisposable? = null

    val adapter = RefundMethodListAdapter()

    /**
     * Example: STATE_PROCESSING (4) turns touch off, STATE_COMPLETED (5) finishes the activity,
     * and STATE_READY (2) or any other value turns touch back on.
     */
    private fun onFormStateChanged(formState: Int) {
        when (formState) {
            RefundViewModel.STATE_PROCESSING -> refreshProgressState(true)

            RefundViewModel.STATE_COMPLETED -> onRefundSucceed()

            else -> refreshProgressState(false)
        }
    }

    private fun onRefundSucceed() {
        // Does nothing if the fragment is already detached. Otherwise the activity that launched
        // the screen gets RESULT_OK.
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun refreshProgressState(isLoading: Boolean) {
        // The flag is inverted, so loading true turns window touch off.
        StatefulProgressButtonUtils.setWindowTouchEnabled(activity, !isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was not created through newInstance, because only that path sets
        // the arguments.
        val bookingId = arguments!!.getString(ARG_BOOKING_ID)

        // RefundViewModel is an interface, so the class is cast to Class<ViewModel> for the
        // provider and the result is cast back. A failure is logged and rethrown with the
        // interface name in the message.
        @Suppress("UNCHECKED_CAST")
        refundViewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                .get(RefundViewModel::class.java as Class<ViewModel>) as RefundViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${RefundViewModel::class.java.name}")
        }
        refundViewModel.configure(bookingId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund, container, false)
        binding.viewModel = refundViewModel

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        CompositeDisposable().also {
            disposables = it
            it += refundViewModel.refundMethods
                .toRx()
                .subscribe { items -> adapter.setItems(items) }
            // doOnSubscribe applies the current state at once, so the touch state is right before
            // the first change event arrives.
            it += refundViewModel.toRx(BR.formState) { refundViewModel.formState }
                .doOnSubscribe { onFormStateChanged(refundViewModel.formState) }
                .subscribe { formState -> onFormStateChanged(formState) }
        }
    }

    override fun onStop() {
        super.onStop()

        // Ends both subscriptions, so the list and state handling stop while the fragment is not
        // started.
        disposables?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached here because the binding only exists once onCreateView has run.
        binding.paymentMethods.adapter = adapter
    }

    /**
     * List item adapter
     */
    class RefundMethodListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter keeps its own list, so changes to the view model's list appear only after
         * the next setItems.
         */
        private val items = mutableListOf<IPaymentOptionViewModel>()

        /**
         * The item's interface decides the type, checked in order. An item that implements several
         * of these interfaces gets the first match, and an item matching none makes this throw.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]

            return when (item) {
                is ISavedCardPaymentOptionViewModel -> TYPE_CREDIT_CARD
                is IGiftCardPaymentOptionViewModel -> TYPE_GIFT_CARD
                is ILoyaltyPaymentOptionViewModel -> TYPE_LOYALTY_POINTS
                else -> throw IllegalArgumentException("Unsupported item: $item at position $position")
            }
        }

        /**
         * Each view type from getItemViewType maps to one layout. An unknown type throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                TYPE_CREDIT_CARD -> ItemViewHolder.create(parent, R.layout.list_item_payment_saved_card, viewType)
                TYPE_GIFT_CARD -> ItemViewHolder.create(parent, R.layout.list_item_payment_gift_card, viewType)
                TYPE_LOYALTY_POINTS -> ItemViewHolder.create(parent, R.layout.list_item_payment_loyalty_points, viewType)
                else -> throw IllegalArgumentException("Unsupported item type: $viewType")
            }
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only ItemViewHolder instances are bound, each with its item view model.
            if (holder is ItemViewHolder<*>) holder.bind(items[position])
        }

        /**
         * Replaces the whole list and redraws every row, with no per-item change animations.
         */
        fun setItems(newItems: List<IPaymentOptionViewModel>) {
            with(items) {
                clear()
                addAll(newItems)
                notifyDataSetChanged()
            }
        }

        companion object {
            const val TYPE_CREDIT_CARD = 1
            const val TYPE_GIFT_CARD = 2
            const val TYPE_LOYALTY_POINTS = 3
        }
    }

    companion object {
        const val ARG_BOOKING_ID = "arg-booking-id"

        /**
         * Stores the booking id in the arguments, where onCreate reads it back after recreation.
         */
        fun newInstance(bookingId: String): RefundFragment {
            val fragment = RefundFragment()

            val bundle = Bundle()
            bundle.putString(ARG_BOOKING_ID, bookingId)

            fragment.arguments = bundle
            return fragment
        }
    }
}
