/*
 * Shows a list of concession detail rows of mixed kinds in a RecyclerView, with one view holder
 * class for each row type. Callers replace the content through setRows. getItemViewType turns each
 * row's rowType into its enum ordinal, onCreateViewHolder maps that ordinal back to a holder
 * factory, and onBindViewHolder casts the row at that position to the interface the holder's bind
 * expects. Each row type and its holder class must therefore stay paired: a rowType with no branch
 * in onCreateViewHolder throws when its holder is created.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.CheckBoxSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.ListHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.RadioSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.SectionHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.TextEntryViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel

class ConcessionDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every adapter callback reads this list. It is public and mutable, so changes made to it
     * directly rather than through setRows do not reach the RecyclerView until a notify call.
     */
    val items: MutableList<IDetailRowViewModel> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, so reordering the DetailRowType constants changes these
        // numbers. That does no harm at runtime because onCreateViewHolder compares against the
        // same ordinals.
        return items[position].rowType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class, not on the row. Each cast holds because
        // onCreateViewHolder built this holder from the same row's type, and a holder of any other
        // class is left unbound.
        when (holder) {
            is QuantityStepperSelectionViewHolder -> holder.bind(items[position] as IQuantityStepperSelectionRowViewModel<Any>)
            is CheckBoxSelectionViewHolder -> holder.bind(items[position] as ICheckBoxSelectionRowViewModel<Any>)
            is RadioSelectionViewHolder -> holder.bind(items[position] as IRadioSelectionRowViewModel<Any>)
            is SectionHeadingViewHolder -> holder.bind(items[position] as ISectionHeadingRowViewModel)
            is ListHeadingViewHolder -> holder.bind(items[position] as IListHeadingRowViewModel<Any>)
            is TextEntryViewHolder -> holder.bind(items[position] as ITextEntryRowViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For example, a row whose rowType is RADIO_SELECTION reports that ordinal from
        // getItemViewType, matches the RADIO_SELECTION branch and gets a RadioSelectionViewHolder.
        return when {
            viewType == DetailRowType.QUANTITY_STEPPER_SELECTION.ordinal -> QuantityStepperSelectionViewHolder.create(parent)
            viewType == DetailRowType.CHECKBOX_SELECTION.ordinal -> CheckBoxSelectionViewHolder.create(parent)
            viewType == DetailRowType.RADIO_SELECTION.ordinal -> RadioSelectionViewHolder.create(parent)
            viewType == DetailRowType.SECTION_HEADING.ordinal -> SectionHeadingViewHolder.create(parent)
            viewType == DetailRowType.LIST_HEADING.ordinal -> ListHeadingViewHolder.create(parent)
            viewType == DetailRowType.TEXT_ENTRY.ordinal -> TextEntryViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * Replaces all rows, and a null argument leaves the list empty. notifyDataSetChanged then
     * rebinds every visible row, without per-item change animations.
     */
    fun setRows(rows: List<IDetailRowViewModel>?) {
        items.clear()
        if (rows != null) {
            items.addAll(rows)
        }
        notifyDataSetChanged()
    }
}
