/*
 * Recycler view holder for the ticket selection heading. create inflates the title header layout
 * with side margins, the constructor attaches a private view model to its binding, and bind passes
 * the film and session text through that model.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBinding

class TicketSelectionHeadingViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Throws a null-pointer error if the view was not inflated from a data binding layout.
     */
    private val binding: TitleHeaderBinding = DataBindingUtil.bind<TitleHeaderBinding>(itemView)!!

    private val viewModel: TicketHeadingViewModel = TicketHeadingViewModel()

    init {
        binding.viewModel = viewModel
    }

    fun bind(filmTitle: String, sessionDetails: String) {
        viewModel.bind(filmTitle, sessionDetails)
        // Applies the new values at once, not on the next frame, so a recycled row doesn't show
        // its old text.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): TicketSelectionHeadingViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.title_header, parent, false)

            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Converts 20 dp to pixels for this screen, e.g. 60 px at density 3.
            val sideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, view.context.resources.displayMetrics).toInt()
            layoutParams.setMargins(sideMargin, 0, sideMargin, 0)

            return TicketSelectionHeadingViewHolder(view)
        }
    }
}
