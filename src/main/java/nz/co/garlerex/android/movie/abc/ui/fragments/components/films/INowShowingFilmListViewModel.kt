package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import androidx.databinding.ObservableBoolean

import com.prolificinteractive.materialcalendarview.CalendarDay

import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.observables.Event

import unnamed.ObservableValue

interface INowShowingFilmListViewModel : IFilmListViewModel, IColorProviderViewModel {

    val selectedCinemasLabel: ObservableValue<String>

    val selectedDate: ObservableValue<CalendarDay>

    val selectedDateLabel: ObservableValue<String>

    val minimumDate: CalendarDay

    val maximumDate: CalendarDay

    /**
     * When this turns true, the fragment moves the calendar to selectedDate.
     */
    val calendarOpened: ObservableBoolean

    /**
     * Carries no payload; the fragment responds by opening the cinema picker.
     */
    val pickCinemasEvent: Event<Void>

    val hasSelectedCinemas: ObservableBoolean

    fun pickCinemas()

    fun pickDate()

    fun datePicked(day: CalendarDay)
}
