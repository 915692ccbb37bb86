/*
 * Lists features, one row per Feature, showing its name, whether its availability varies by
 * cinema, and the cinema ids it is available at. The features list is fixed at construction.
 * onCreateViewHolder inflates the row layout and the holder looks up its four text views once, so
 * onBindViewHolder only sets text and visibility on them.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.featuremanager.Feature

class FeatureSettingsRecyclerAdapter(val features: List<Feature>) : RecyclerView.Adapter<FeatureSettingsRecyclerAdapter.FeatureSettingsViewHolder>() {

    class FeatureSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each lookup runs once per inflated row. The casts throw if the layout lacks one of these
         * ids, because a null view cannot be cast to TextView.
         */
        var tvFeatureName: TextView = view.findViewById<View>(R.id.tvFeatureName) as TextView
        var tvAvailabilityVariesByCinema: TextView = view.findViewById<View>(R.id.tvAvailabilityVariesByCinema) as TextView
        var tvCinemaIdsHeader: TextView = view.findViewById<View>(R.id.tvCinemaIdsHeader) as TextView
        var tvCinemaIds: TextView = view.findViewById<View>(R.id.tvCinemaIds) as TextView
    }

    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: FeatureSettingsViewHolder, position: Int) {

        val feature = features[position]
        holder.tvFeatureName?.text = feature.name

        // For a feature whose availabilityVariesByCinema is true, this yields "Availability Varies
        // by Cinema: YES".
        val featureAvailabilityVariesByCinemaDisplayString = "Availability Varies by Cinema: " + if (feature.availabilityVariesByCinema) "YES" else "NO"
        holder.tvAvailabilityVariesByCinema?.text = featureAvailabilityVariesByCinemaDisplayString

        val cinemaValue = feature.perCinemaAvailabilityCinemaIds

        // The header and the id list are shown or hidden together. Both branches set visibility
        // because a recycled holder keeps whatever state the previous feature left on it.
        if (cinemaValue != null && cinemaValue.isNotEmpty()) {
            holder.tvCinemaIdsHeader?.visibility = View.VISIBLE
            holder.tvCinemaIds?.visibility = View.VISIBLE

            val cinemaValueBuilder = StringBuilder()

            // Joins the ids with ", " and gives the first one no leading separator, so ids 3, 7
            // and 12 become "3, 7, 12".
            feature.perCinemaAvailabilityCinemaIds?.forEachIndexed() { indexOf, value ->
                val delim = if (indexOf == 0) value.toString() else String.format(", %s", value)
                cinemaValueBuilder.append(delim)
            }
            holder.tvCinemaIds?.text = "Available cinema Ids: " + cinemaValueBuilder.toString()
        } else {
            holder.tvCinemaIdsHeader?.visibility = View.GONE
            holder.tvCinemaIds?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureSettingsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false lets RecyclerView attach the view itself, while the layout params still
        // come from the parent.
        val shouldAttachToParentImmediately = false

        val itemView = inflater.inflate(R.layout.view_holder_feature_settings, parent, shouldAttachToParentImmediately)
        return FeatureSettingsViewHolder(itemView)
    }
}
