/*
 * Exposes an underlined cinema name and a screen suffix for bookings, both set by setup, and opens
 * cinema details through the navigation controller.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.utils.findScreenName

class CinemaUnallocatedSeatsViewModelImpl @Inject constructor(private val navigationController: INavigationController): CinemaUnallocatedSeatsViewModel {
    /**
     * lateinit, so setup must run before showCinemaDetail or the update methods.
     */
    private lateinit var booking: Booking
    override val cinemaName: ObservableField<SpannableString> = ObservableField()
    override val screenName: ObservableField<String> = ObservableField()

    /**
     * With no cinema the name is an empty span; otherwise the full name is underlined.
     */
    private fun updateCinema() {
        if (booking.cinema == null)
            cinemaName.set(SpannableString(""))
        else {
            cinemaName.set(SpannableString(booking.cinema.name).apply {
                setSpan(UnderlineSpan(), 0, booking.cinema.name.length, 0)
            })
        }
    }

    private fun updateScreenName() {
        val tmp: String = booking.findScreenName()
        var formatString = ""
        // The ", " prefix lets the screen name follow the cinema name directly. For example,
        // "Screen 3" becomes ", Screen 3", and an empty name stays empty.
        if (tmp.isNotEmpty()) {
            formatString = ", $tmp"
        }
        screenName.set(formatString)
    }

    override fun setup(booking: Booking) {
        this.booking = booking
        updateCinema()
        updateScreenName()
    }

    override fun showCinemaDetail() {
        // Returns silently when getCinema yields null.
        val cinema = booking.getCinema() ?: return
        navigationController.showCinemaDetails(cinema.id)
    }

}
