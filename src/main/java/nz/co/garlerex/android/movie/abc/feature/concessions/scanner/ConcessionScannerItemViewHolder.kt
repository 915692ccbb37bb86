/*
 * Builds one list row from its data-bound layout and wires the row's delete and customise buttons
 * to the adapter's SelectionListener. The constructor injects the row view model and attaches it
 * to the binding. bind then reloads that same view model each time RecyclerView reuses the holder
 * for another selection.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionScannerListItemBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

import androidx.databinding.DataBindingUtil

class ConcessionScannerItemViewHolder(
    binding: FragmentConcessionScannerListItemBinding,
    listener: ConcessionScannerItemAdapter.SelectionListener
) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var viewModel: ConcessionScannerItemViewModel

    init {
        // Must run before the next line, since reading the lateinit viewModel before injection
        // throws UninitializedPropertyAccessException.
        Injection.getInjector().injectMembers(this)

        binding.viewModel = viewModel

        binding.buttonDelete.setOnClickListener {
            // The selection is read when the click happens, not captured here, so after recycling
            // the listener gets the selection bound most recently.
            val selection = binding.viewModel?.concessionSelection
            if (selection != null) {
                listener.onDeleted(selection)
            }
        }

        binding.buttonCustomise.setOnClickListener {
            val selection = binding.viewModel?.concessionSelection
            if (selection != null) {
                listener.onCustomised(selection)
            }
        }
    }

    fun bind(cinemaId: String, selection: Selection) {
        // The same view model instance is reused, and setup overwrites all of its displayed fields
        // for the new selection.
        viewModel.setup(cinemaId, selection)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            selectionListener: ConcessionScannerItemAdapter.SelectionListener
        ): ConcessionScannerItemViewHolder {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            val binding = DataBindingUtil.inflate<FragmentConcessionScannerListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.fragment_concession_scanner_list_item,
                parent,
                false
            )
            return ConcessionScannerItemViewHolder(binding, selectionListener)
        }
    }
}
