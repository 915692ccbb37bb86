/*
 * Shows a list of for-you concession view models as cards in a RecyclerView. The constructor asks
 * the app's Guice injector to fill the CDN URL factory and Picasso fields before any binding
 * happens. onCreateViewHolder inflates a data-binding layout. onBindViewHolder passes each item to
 * ViewHolder.bind, which sets the view model, attaches its click listeners and loads a square
 * image sized by cardSize.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.inject.Inject
import com.squareup.picasso.Picasso

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ConcessionForyouListitemBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

class ForYouConcessionsAdapter(private val itemList: List<ForYouConcessionItemViewModel>, val cardSize: Int) :  androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Set by the init block; reading them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject private lateinit var cdnUrlFactory: ICdnUrlFactory
    @Inject private lateinit var picasso: Picasso

    init {
        Injection.getInjector().injectMembers(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        val viewHolder = holder as ViewHolder
        viewHolder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // The layout is inflated without a parent, so the root's XML layout parameters are not
        // applied.
        return ViewHolder(ConcessionForyouListitemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    inner class ViewHolder(val binding: ConcessionForyouListitemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ForYouConcessionItemViewModel) {
            binding.viewModel = viewModel
            // New listeners are attached on every bind, so a recycled row replaces the listeners
            // of its earlier item.
            binding.ForYouMinus.setOnClickListener(ForYouConcessionItemViewModel.MinusClickListener(viewModel))
            binding.ForYouPlus.setOnClickListener(ForYouConcessionItemViewModel.PlusClickListener(viewModel))
            binding.ForYouRoundPlus.setOnClickListener(ForYouConcessionItemViewModel.RoundPlusClickListener(viewModel))
            binding.ForYouItem.setOnClickListener(ForYouConcessionItemViewModel.ItemClickListener(viewModel))

            // The image is requested as a square: a cardSize of 200 gives 200 by 200. The !!
            // throws if concessionItem holds null.
            val url = cdnUrlFactory.createUrlForConcessionImage(viewModel.concessionItem.get()!!.purchasableItem).setSize(cardSize, cardSize).toString()
            val defaultImage = nz.co.garlerex.android.movie.abc.ui.views.ViewUtils.getDrawableFromAttribute(R.attr.concessionDefaultImage, itemView.context)

            picasso.load(url)
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .priority(Picasso.Priority.HIGH)
                    .into(binding.imageViewConcession)

            // Applies the binding now, so a recycled row does not show its earlier item's values
            // for a frame.
            binding.executePendingBindings()
        }
    }
}
