/*
 * Holds a row's data binding so the adapter can set its variables on each bind.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class FormElementViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
