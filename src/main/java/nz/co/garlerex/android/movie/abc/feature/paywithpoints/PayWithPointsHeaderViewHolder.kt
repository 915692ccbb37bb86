/*
 * Builds and binds the header row of the pay-with-points list. create inflates the row against its
 * parent without attaching it, as RecyclerView expects of a new holder, and bind fills the header
 * text from a plural resource using the available points.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ListPayWithPointsHeaderBinding
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

class PayWithPointsHeaderViewHolder(val binding: ListPayWithPointsHeaderBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(availablePoints: Int, stringResources: StringResources) {
        // availablePoints is passed twice, once as the count and once as the format argument.
        binding.tvHeader.text = stringResources.getPluralString(R.plurals.pay_with_points_list_header, availablePoints, availablePoints)
    }

    companion object {
        fun create(parent: ViewGroup): PayWithPointsHeaderViewHolder {
            val binding = ListPayWithPointsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PayWithPointsHeaderViewHolder(binding)
        }
    }
}
