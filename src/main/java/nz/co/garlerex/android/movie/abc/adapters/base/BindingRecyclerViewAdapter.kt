/*
 * Keeps a list of items and shows each one through an ItemViewHolder inflated from a single fixed
 * layout. Taps are published as integers on the positionClicked stream. setItems replaces the
 * whole list and redraws every row.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R

open class BindingRecyclerViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = mutableListOf()
    /**
     * A PublishSubject only delivers to subscribers present at the time of the tap, so earlier
     * taps are not replayed.
     */
    private val onClickSubject = PublishSubject.create<Int>()

    override fun getItemCount(): Int = items.size

    val positionClicked: Observable<Int>
        get() = onClickSubject

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The listener is set again on every bind and captures the position from that bind.
        viewHolder.itemView.setOnClickListener {
            // The value is one-based: tapping the first row emits 1.
            onClickSubject.onNext(position + 1)
            notifyDataSetChanged()
        }
        when (viewHolder) {
            is ItemViewHolder<*> -> viewHolder.bind(items[position] as Any)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewHolder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // viewType is stored on the holder, but every type inflates the same layout.
       return ItemViewHolder.create(parent, R.layout.grid_item_get_help,viewType)
    }

    fun setItems(newItems: Collection<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
