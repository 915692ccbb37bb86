/*
 * Binds one concession row. It first sets the model on the data-binding layout, then shows either
 * a fixed deal icon or an image loaded with Picasso, and finally attaches the controller. Picasso
 * is field-injected while the holder is being built, so it is ready before any bind call. Holders
 * are recycled, so both branches set the visibility of both icons, and a reused row never keeps
 * the other branch's icon showing.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.inject.Inject
import com.squareup.picasso.Picasso

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowConcessionBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils

class OrderSummaryConcessionViewHolder(val binder: OrdersummaryRowConcessionBinding) : RecyclerView.ViewHolder(binder.root) {

    @Inject
    lateinit var picasso: Picasso

    /**
     * This runs during construction. Calling bind before it has filled picasso would throw
     * UninitializedPropertyAccessException.
     */
    init {
        Injection.getInjector().injectMembers(this)
    }

    fun bind(concession: OrderSummaryRowModelConcession, controller: OrderSummaryViewController) {
        binder.model = concession

        // The theme-supplied image is resolved on each bind. It serves as the placeholder while
        // loading and as the fallback when the URL fails.
        val defaultDrawable = ViewUtils.getDrawableFromAttribute(R.attr.concessionDefaultImage, itemView.context)

        // Deals show a fixed icon; other concessions load their image
        if (concession.concession.isDeal) {
            binder.ordersummaryConcessionIconDeal.visibility = View.VISIBLE
            binder.ordersummaryConcessionIcon.visibility = View.GONE
        } else {
            binder.ordersummaryConcessionIconDeal.visibility = View.GONE
            binder.ordersummaryConcessionIcon.visibility = View.VISIBLE
            // Loading into the same ImageView replaces any earlier Picasso request for that view,
            // so a recycled row does not show a stale image.
            picasso.load(concession.concession.iconUrl)
                    .placeholder(defaultDrawable)
                    .error(defaultDrawable)
                    .into(binder.ordersummaryConcessionIcon)
        }

        binder.controller = controller
    }
}
