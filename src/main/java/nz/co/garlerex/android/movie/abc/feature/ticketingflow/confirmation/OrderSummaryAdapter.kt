/*
 * Turns a list of order-summary row models into RecyclerView rows, with one layout per row kind.
 * Each model's RowType ordinal serves as the view type. getItemViewType reports it,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder uses the same
 * ordinal to cast the holder and model back before binding. Header, concession, comment and
 * message rows receive the controller. Ticket, section and other rows bind only their model, and
 * separators bind nothing. A new list goes through update, which redraws every row.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowCommentBinding
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowConcessionBinding
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowMessageBinding
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowSectionBinding
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTicketsBinding
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTitleBinding
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTotalsBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModel.RowType

/**
 * items is a var so that update can swap it. Every adapter callback reads it directly, so each
 * model's type must match its class, or the casts in onBindViewHolder fail.
 */
class OrderSummaryAdapter(var items: List<OrderSummaryRowModel>, val controller: OrderSummaryViewController)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // A view type that matches no RowType ordinal falls back to a separator row instead of
        // throwing.
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            RowType.HEADER.ordinal -> buildHeaderVH(layoutInflater, parent)
            RowType.TICKET.ordinal -> buildTicketVH(layoutInflater, parent)
            RowType.SECTION.ordinal -> buildSectionVH(layoutInflater, parent)
            RowType.CONCESSION.ordinal -> buildConcessionVH(layoutInflater, parent)
            RowType.COMMENT.ordinal -> buildCommentVH(layoutInflater, parent)
            RowType.MESSAGE.ordinal -> buildMessageVH(layoutInflater, parent)
            RowType.OTHER.ordinal -> buildOtherVH(layoutInflater, parent)
            RowType.SEPARATOR.ordinal -> buildSeparatorVH(layoutInflater, parent)
            else -> buildSeparatorVH(layoutInflater, parent)
        }

        return viewHolder
    }

    private fun buildHeaderVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummaryHeaderViewHolder {
        val binding = OrdersummaryRowTitleBinding.inflate(layoutInflater, parent, false)
        return OrderSummaryHeaderViewHolder(binding)
    }

    private fun buildSeparatorVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummarySeparatorViewHolder {
        // The separator layout has no binding class, so it is inflated by resource id and its
        // holder gets the plain view.
        val view = layoutInflater.inflate(R.layout.ordersummary_row_separator, parent, false)
        return OrderSummarySeparatorViewHolder(view)
    }

    private fun buildTicketVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummaryTicketViewHolder {
        val binding = OrdersummaryRowTicketsBinding.inflate(layoutInflater, parent, false)
        return OrderSummaryTicketViewHolder(binding)
    }

    private fun buildSectionVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummarySectionViewHolder {
        val binding = OrdersummaryRowSectionBinding.inflate(layoutInflater, parent, false)
        return OrderSummarySectionViewHolder(binding)
    }

    private fun buildConcessionVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummaryConcessionViewHolder {
        val binding = OrdersummaryRowConcessionBinding.inflate(layoutInflater, parent, false)
        return OrderSummaryConcessionViewHolder(binding)
    }

    private fun buildCommentVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummaryCommentViewHolder {
        val binding = OrdersummaryRowCommentBinding.inflate(layoutInflater, parent, false)
        return OrderSummaryCommentViewHolder(binding)
    }

    private fun buildMessageVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummaryMessageViewHolder {
        val binding = OrdersummaryRowMessageBinding.inflate(layoutInflater, parent, false)
        return OrderSummaryMessageViewHolder(binding)
    }

    private fun buildOtherVH(layoutInflater: LayoutInflater, parent: ViewGroup): OrderSummaryOtherViewHolder {
        // OTHER rows use the totals layout.
        val binding = OrdersummaryRowTotalsBinding.inflate(layoutInflater, parent, false)
        return OrderSummaryOtherViewHolder(binding)
    }

    /**
     * For example, a list of [HEADER, TICKET] gives the HEADER and TICKET ordinals for positions 0
     * and 1, so RecyclerView keeps and reuses holders separately for each row kind.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Each cast assumes the model class matches its type. A model whose type is HEADER but
            // whose class is different throws ClassCastException here.
            RowType.HEADER.ordinal -> (holder as OrderSummaryHeaderViewHolder).bind(items[position] as OrderSummaryRowModelHeader, controller)
            RowType.TICKET.ordinal -> (holder as OrderSummaryTicketViewHolder).bind(items[position] as OrderSummaryRowModelTicket)
            RowType.SECTION.ordinal -> (holder as OrderSummarySectionViewHolder).bind(items[position] as OrderSummaryRowModelSection)
            RowType.CONCESSION.ordinal -> (holder as OrderSummaryConcessionViewHolder).bind(items[position] as OrderSummaryRowModelConcession, controller)
            // Comment and message rows take nothing from items, so their list entry only fixes
            // where they appear.
            RowType.COMMENT.ordinal -> (holder as OrderSummaryCommentViewHolder).bind(controller)
            RowType.MESSAGE.ordinal -> (holder as OrderSummaryMessageViewHolder).bind(controller)
            RowType.OTHER.ordinal -> (holder as OrderSummaryOtherViewHolder).bind(items[position] as OrderSummaryRowModelOther)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun update(items: List<OrderSummaryRowModel>) {
        this.items = items
        // No diff is computed between the old and new lists, so all visible rows are rebound and
        // item animations are lost.
        notifyDataSetChanged()
    }
}
