/*
 * Extends the film list contract with cinema and date picking, and with colour provision from
 * IColorProviderViewModel. The fragment reads calendarOpened and selectedDate to position its
 * calendar. It listens to pickCinemasEvent to open the cinema picker.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import androidx.databinding.ObservableBoolean

import com.prolificinteractive.materialcalendarview.CalendarDay

import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.observables.Event

import androidx.databinding.ObservableField

interface INowShowingFilmListViewModel : IFilmListViewModel, IColorProviderViewModel {

    val selectedCinemasLabel: ObservableField<String?>

    val selectedDate: ObservableField<CalendarDay>

    val selectedDateLabel: ObservableField<String?>

    val minimumDate: CalendarDay

    val maximumDate: CalendarDay

    val calendarOpened: ObservableBoolean

    /**
     * Carries no payload, so listeners receive null.
     */
    val pickCinemasEvent: Event<Void>

    val hasSelectedCinemas: ObservableBoolean

    fun pickCinemas()

    fun pickDate()

    fun datePicked(day: CalendarDay)
}
