/*
 * Defines what a film list screen binds to. It exposes observable flags and lists for data
 * binding, and one-shot events for load failures and film selection. It also provides commands for
 * refreshing, retrying, searching, dismissing in-app messages, and starting and stopping the
 * model.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.FilterState
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.observables.Event

import androidx.databinding.ObservableList

interface IFilmListViewModel {

    val tag: String

    val filterState: FilterState

    val refreshing: ObservableBoolean

    val loading: ObservableBoolean

    val empty: ObservableBoolean

    /**
     * Each entry configures one in-app message row, matching the adapter that renders it, and is
     * removed via dismissMessage.
     */
    val messageConfigurations: ObservableList<WithInAppMessageListAdapter.MessageConfiguration>

    val filmsToDisplay: ObservableList<Film>

    /**
     * Fires once per failed load, carrying a String payload for display.
     */
    val loadingFailedEvent: Event<String>

    val filmSelectedEvent: Event<Film>

    fun refresh()

    fun retry()

    fun selectFilm(film: Film)

    fun updateSearchQuery(query: String)

    fun dismissMessage(inAppMessage: InAppMessage)

    fun start()

    fun stop()
}
