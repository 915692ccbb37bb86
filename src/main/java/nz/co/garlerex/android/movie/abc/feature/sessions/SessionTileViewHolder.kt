/*
 * Renders one session tile and its attribute icons. setModel gets the data binding already
 * attached to the item view, gives it the session model and listener, then rebuilds the icon
 * strip. The companion helper also serves the adapter's film-image rows, which call it for each of
 * their tiles.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import nz.co.garlerex.android.movie.abc.databinding.AttributeItemBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class SessionTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  companion object {
    fun addAllAttributes(container: FlexboxLayout, attributeUrls: List<CdnUrl>) {
      // Clearing first stops a recycled tile from keeping icons from its previous session; an
      // empty URL list leaves the strip empty.
      container.removeAllViews()
      if (attributeUrls.isNotEmpty()) {
        val inflater = LayoutInflater.from(container.context)
        attributeUrls.forEach { url ->
          val binding = AttributeItemBinding.inflate(inflater, container, false)
          // Only the URL matters here; the other fields get empty strings and -1.
          binding.attributeItem = SessionAttributeModel(url, "", "", -1)
          container.addView(binding.root)
        }
      }
    }
  }

  fun setModel(model: SessionModel, listener: SessionAdapterListener) {
    // getBinding returns null for a view with no binding, in which case nothing is set.
    DataBindingUtil.getBinding<SessionTileBinding>(itemView)?.apply {
      this.model = model
      this.sessionListener = listener
      addAllAttributes(attributesContainer, model.uniqueAttributeUrls)
    }
  }
}
