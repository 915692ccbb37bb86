/*
 * Shows partial-payment view models in a RecyclerView, with one row type bound to the model at
 * each position. The list is held only weakly, so once no other code keeps it, the adapter may
 * report zero rows.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel

class PartialPaymentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Reading this before setModels has been called throws.
	 */
	lateinit var items: WeakReference<List<TotalPartialPaymentViewModel>?>

	override fun getItemCount() = items.get()?.size ?: 0

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val model = items.get()?.get(position)

		if (model != null) {
			when (holder) {
				is PartialPaymentViewHolder -> holder.bind(model)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return PartialPaymentViewHolder.create(parent)
	}

	fun setModels(newItems: List<TotalPartialPaymentViewModel>) {
		// No change notification is sent here; the RecyclerView rebinds only when the caller
		// notifies it.
		items = WeakReference(newItems)
	}
}
