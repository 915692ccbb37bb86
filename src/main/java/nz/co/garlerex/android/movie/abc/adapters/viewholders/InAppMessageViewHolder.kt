/*
 * Shows one in-app message as a RecyclerView row: the holder binds its layout to a view model
 * taken from the injector, bind feeds each message to that view model, and the view model's
 * dismiss events reach the Listener given to create.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.LayoutInAppMessageBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel
import nz.co.garlerex.android.movie.abc.models.InAppMessage

class InAppMessageViewHolder private constructor(view: View, private val listener: Listener):
    RecyclerView.ViewHolder(view)
{
    private val binding = LayoutInAppMessageBinding.bind(view)
    /**
     * Fetched once per holder and reused for every message this row shows.
     */
    private val viewModel: IInAppMessageViewModel = Injection.getInjector().getInstance(IInAppMessageViewModel::class.java)

    init {
        binding.viewModel = viewModel
        viewModel.dismissEvent.subscribe { message -> listener.onMessageDismissed(message) }
    }

    fun bind(message: InAppMessage) {
        viewModel.bind(message)
        // Runs the binding now, not on the next frame, so a recycled row never draws the previous
        // message.
        binding.executePendingBindings()
    }

    interface Listener {
        fun onMessageDismissed(message: InAppMessage)
    }

    companion object {
        fun create(group: ViewGroup, listener: Listener): InAppMessageViewHolder {
            val view = LayoutInflater.from(group.context).inflate(R.layout.layout_in_app_message, group, false)
            return InAppMessageViewHolder(view, listener)
        }
    }
}
