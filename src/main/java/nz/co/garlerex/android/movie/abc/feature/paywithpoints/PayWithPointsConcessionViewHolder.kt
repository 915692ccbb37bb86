/*
 * RecyclerView holder for one pay-with-points concession row. create inflates the data-binding
 * layout without attaching it to the parent. bind sets both controllers on the binding, flushes
 * it, and then loads the row image when a URL is present.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.PayWithPointsConcessionItemBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils

class PayWithPointsConcessionViewHolder(val binding: PayWithPointsConcessionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PayWithPointsConcessionViewHolder {
            val binding = PayWithPointsConcessionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            return PayWithPointsConcessionViewHolder(binding)
        }
    }

    /**
     * Each holder fetches its Picasso instance from the injector when it is constructed.
     */
    private val picasso: Picasso = Injection.getInjector().getInstance(Picasso::class.java)

    fun bind(itemViewController: PayWithPointsItemViewController, viewController: PayWithPointsViewController) {
        binding.itemViewController = itemViewController
        binding.viewController = viewController
        // Applies the new variables at once rather than on the next frame, so the row shows
        // current data straight away.
        binding.executePendingBindings()

        itemViewController.imageUrl?.let {
            val placeholder = ViewUtils.getDrawableFromAttribute(R.attr.concessionDefaultImage, itemView.context)
            // The CDN URL asks for an image sized to the ImageView's layout width and height.
            val url = it
                    .setSize(binding.imgConcession.layoutParams.width, binding.imgConcession.layoutParams.height)
                    .toString()
            // The same theme drawable serves as both the loading placeholder and the error image.
            picasso
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .priority(Picasso.Priority.HIGH)
                    .fit()
                    .centerCrop()
                    .into(binding.imgConcession)
        }
    }
}
