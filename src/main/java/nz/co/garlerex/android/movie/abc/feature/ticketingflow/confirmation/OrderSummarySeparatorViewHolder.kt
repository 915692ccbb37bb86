/*
 * View holder for separator rows; it only wraps the given view and binds no data.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OrderSummarySeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)
