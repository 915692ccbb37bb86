/*
 * Feeds a RecyclerView from a mixed list of row models: section headings, customer details, a
 * disabled-payment message and several payment option kinds. getItemViewType maps each row to a
 * companion type constant, onCreateViewHolder turns that constant into a matching holder, and
 * onBindViewHolder casts the row back to the model that holder expects, so the three methods must
 * change together. setModels replaces a weakly held list, and getItemId supplies stable ids from
 * it.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.SectionHeadingViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.BraintreePaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel

class PaymentOptionsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held through a WeakReference, so the adapter never keeps the list alive; if the caller drops
     * its own reference, the list can be collected and every lookup below then acts as if the list
     * were empty.
     */
    private var rowModels: WeakReference<List<Any>>? = null

    init {
        // Stable ids must be switched on before any observer is attached, which is why this
        // happens at construction; RecyclerView then reuses views by getItemId.
        setHasStableIds(true)
    }

    /**
     * Zero both before setModels is called and after the weak reference is cleared.
     */
    override fun getItemCount() = rowModels?.get()?.size ?: 0

    override fun getItemId(position: Int): Long {

        // Returns 0L when the list is unset or already collected.
        val rowModel = rowModels?.get()?.get(position) ?: return 0L

        // Headings are keyed by title and payment options by identifier, so a rebuilt model with
        // the same title or identifier keeps its id. The Int hash is widened to Long, so a title
        // with hash -5 gives id -5L.
        return when (rowModel) {
            is SectionHeadingRowViewModel -> rowModel.title.hashCode()
            is IPaymentOptionViewModel -> rowModel.identifier.hashCode()
            else -> rowModel.hashCode()
        }.toLong()
    }

    override fun getItemViewType(position: Int) =

            when (val rowModel = rowModels?.get()?.get(position)) {

                is IPaymentOptionViewModel -> {

                    // This when has no else branch, so adding a PaymentOptionType value fails to
                    // compile until it is mapped here.
                    when (rowModel.type) {
                        PaymentOptionType.LOYALTY_GIFT_CARD -> TYPE_LOYALTY_GIFT_CARD
                        PaymentOptionType.LOYALTY_POINTS -> TYPE_LOYALTY_POINTS
                        PaymentOptionType.GIFT_CARD -> TYPE_GIFT_CARD
                        PaymentOptionType.MASTERPASS -> TYPE_MASTERPASS
                        PaymentOptionType.SAVED_CARD -> TYPE_SAVED_CARD
                        PaymentOptionType.CREDIT_DEBIT -> TYPE_CREDIT_DEBIT_CARD
                        // Web rows get their own type but share CreditCardViewHolder, so their
                        // models must also satisfy the ICreditCardPaymentOptionViewModel cast in
                        // onBindViewHolder.
                        PaymentOptionType.WEB -> TYPE_WEB
                        PaymentOptionType.BRAINTREE -> TYPE_BRAINTREE
                        PaymentOptionType.QANTAS_POINTS -> TYPE_QANTAS_POINTS
                    }
                }

                is ISectionHeadingRowViewModel -> TYPE_HEADING
                is ICustomerDetailViewModel -> TYPE_CUSTOMER_DETAILS
                is IDisabledPaymentMethodViewModel -> TYPE_DISABLED_PAYMENT_METHOD_MESSAGE
                else -> throw IllegalArgumentException("Unsupported object: $rowModel")
            }

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder having paired this row with this
     * holder class; a mismatch throws ClassCastException. Branches are tried in order, and a
     * holder matching none is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val rowModel = rowModels?.get()?.get(position)

        when (holder) {
            is SectionHeadingViewHolder -> holder.bind(rowModel as SectionHeadingRowViewModel)
            is SavedCardViewHolder -> holder.bind(rowModel as ISavedCardPaymentOptionViewModel)
            is LoyaltyGiftCardViewHolder -> holder.bind(rowModel as ILoyaltyGiftCardPaymentOptionViewModel)
            is LoyaltyPointsViewHolder -> holder.bind(rowModel as ILoyaltyPaymentOptionViewModel)
            is CreditCardViewHolder -> holder.bind(rowModel as ICreditCardPaymentOptionViewModel)
            is CustomerDetailViewHolder -> holder.bind(rowModel as ICustomerDetailViewModel)
            is GiftCardViewHolder -> holder.bind(rowModel as IGiftCardPaymentOptionViewModel)
            is MasterpassViewHolder -> holder.bind(rowModel as IMasterpassPaymentOptionViewModel)
            is ItemViewHolder<*> -> rowModel?.let { holder.bind(it) }
            is BraintreeViewHolder -> holder.binding.viewModel = rowModel as BraintreePaymentOptionViewModel
            is QantasPointsViewHolder -> holder.binding.viewModel = rowModel as QantasPointsPaymentOptionViewModel
        }
    }

    /**
     * Every type constant returned by getItemViewType needs a branch here; an unmapped one reaches
     * the else branch and throws.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            itemViewType: Int
    ): RecyclerView.ViewHolder =

            when (itemViewType) {
                TYPE_LOYALTY_POINTS -> LoyaltyPointsViewHolder.create(parent)
                TYPE_LOYALTY_GIFT_CARD -> LoyaltyGiftCardViewHolder.create(parent)
                TYPE_GIFT_CARD -> GiftCardViewHolder.create(parent)
                TYPE_SAVED_CARD -> SavedCardViewHolder.create(parent)
                TYPE_MASTERPASS -> MasterpassViewHolder.create(parent)
                TYPE_HEADING -> SectionHeadingViewHolder.create(parent)
                TYPE_CREDIT_DEBIT_CARD -> CreditCardViewHolder.create(parent)
                TYPE_CUSTOMER_DETAILS -> CustomerDetailViewHolder.create(parent)
                TYPE_WEB -> CreditCardViewHolder.create(parent)
                // The disabled-payment message uses the generic ItemViewHolder with a fixed layout
                // and receives the view type as well.
                TYPE_DISABLED_PAYMENT_METHOD_MESSAGE -> ItemViewHolder.create(
                        parent,
                        R.layout.list_item_disabled_payment_options,
                        itemViewType
                )
                TYPE_BRAINTREE -> BraintreeViewHolder.create(parent, R.layout.list_item_payment_braintree)
                TYPE_QANTAS_POINTS -> QantasPointsViewHolder.create(parent, R.layout.list_item_payment_qantas_points)
                else -> throw IllegalArgumentException("Unsupported item type: $itemViewType")
            }

    /**
     * Only swaps the reference and sends no change notification, so the caller must notify the
     * adapter afterwards and keep its own strong reference to the list.
     */
    fun setModels(rowModels: List<Any>) {
        this.rowModels = WeakReference(rowModels)
    }

    companion object {
        /**
         * Values must stay distinct, because RecyclerView pools recycled holders by view type and
         * would otherwise hand one kind of holder to another kind of row.
         */
        const val TYPE_LOYALTY_POINTS = 1
        const val TYPE_LOYALTY_GIFT_CARD = 2
        const val TYPE_GIFT_CARD = 3
        const val TYPE_MASTERPASS = 5
        const val TYPE_CREDIT_DEBIT_CARD = 6
        const val TYPE_SAVED_CARD = 7
        const val TYPE_HEADING = 0
        const val TYPE_CUSTOMER_DETAILS = 8
        const val TYPE_WEB = 9
        const val TYPE_DISABLED_PAYMENT_METHOD_MESSAGE = 10
        const val TYPE_BRAINTREE = 11
        const val TYPE_QANTAS_POINTS = 12
    }
}
