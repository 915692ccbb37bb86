/*
 * Contract for a single film row's view model, whose observable fields are filled by bind and read
 * by data binding, with clicks routed to a listener set through configure.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener

import androidx.databinding.ObservableField

interface FilmViewModel {
    /**
     * Both flags are per call, so the same instance can be bound again for another film with
     * different divider and Book Now settings.
     */
    fun bind(film: Film, showDivider: Boolean, showBookNow: Boolean)
    fun configure(filmClickListener: OnItemClickedListener<Film>)
    fun onItemClicked()
    val title: ObservableField<String>
    val filmDetails: ObservableField<String>
    val censorRating: ObservableField<String>
    val censorRatingCdnUrl: ObservableField<CdnUrl?>
    val filmRating: ObservableField<String?>
    val showDivider: ObservableBoolean
    val bookNowVisible: ObservableBoolean
    val overlayVisible: ObservableBoolean
    val imageUrl: ObservableField<String>
    val fallbackImageUrl: ObservableField<String>
}
