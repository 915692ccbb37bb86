/*
 * Contract for the cinema picker state that a view binds to. It exposes observable loading, empty,
 * error, selection and header values, plus search, selection, retry and start/stop calls that
 * update them.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar

import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

interface ICinemaPickerViewModel {

    val loading: ObservableBoolean
    val empty: ObservableBoolean
    val retryMessage: ObservableBindingSnackbar
    val anyCinemasSelected: ObservableBoolean
    /**
     * Rows shown after the search filter; one cinema can appear in several rows.
     */
    val cinemasToDisplay: ObservableList<CinemaPickerItemModel>
    val checkedIds: ObservableList<String>
    val shouldShowSectionHeaders: ObservableBoolean
    val favouritesHeaderText: ObservableField<String>
    val othersHeaderText: ObservableField<String>

    fun updateSearchQuery(query: String)
    fun clearSelection()
    fun selectionChanged(checkedIds: Collection<String>)
    fun retry()
    fun start()
    fun stop()
}
