/*
 * Shows a list row with a fixed accessibility instruction and icon, and opens a configured info
 * page when the row is tapped. `create` inflates the row layout into a new holder. The `init`
 * block injects the dependencies, fills an `InfoRowViewModel`, and hooks the view model's tap
 * event to `didTapInfo`. It then binds that view model to the layout.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.DrawableResources
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel

import io.reactivex.functions.Consumer

class AccessibilityInfoViewHolder private constructor(
    val binding: SelectionInfoRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var drawableResources: DrawableResources

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var stringResources: StringResources

    @Inject
    lateinit var uiFlowSettings: UiFlowSettings

    private val viewModel = InfoRowViewModel()

    init {
        // The injected `lateinit` fields are read on the following lines, so injection has to run
        // first. Reading them earlier would throw `UninitializedPropertyAccessException`.
        Injection.getInjector().injectMembers(this)

        viewModel.title.set(stringResources.getString(R.string.ticket_selection_accessibility_instruction))
        viewModel.icon.set(drawableResources.getDrawable(R.drawable.ic_accessible_black))
        // The subscription lasts for the holder's whole life, so every tap on the row runs
        // `didTapInfo`.
        viewModel.tapEvent.subscribe(Consumer { didTapInfo() })
        binding.viewModel = viewModel
        // Applies the bound values right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    fun didTapInfo() {
        val url = uiFlowSettings.wheelchairAccessibleInfoUrl

        // A null or empty URL makes the tap do nothing.
        if (!url.isNullOrEmpty()) {
            navigationController.showWebView(url)
        }
    }

    companion object {
        fun create(parent: ViewGroup): AccessibilityInfoViewHolder {
            // Passes false for attaching because the RecyclerView adds the row to the parent
            // itself.
            return AccessibilityInfoViewHolder(SelectionInfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
