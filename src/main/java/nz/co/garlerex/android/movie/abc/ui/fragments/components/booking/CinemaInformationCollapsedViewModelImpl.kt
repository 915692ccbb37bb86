/*
 * Collapsed cinema information that reuses the fields the parent setup fills to build one
 * underlined summary line. expand pushes an event to subscribers of expandEvent.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class CinemaInformationCollapsedViewModelImpl @Inject constructor(resources: StringResources, controller: INavigationController): CinemaInformationViewModelImpl(resources, controller), CinemaInformationCollapsedViewModel {
    /**
     * A PublishSubject, so only observers subscribed at the moment expand is called receive the
     * event.
     */
    override val expandEvent: Subject<String> = PublishSubject.create<String>()

    override fun expand() {
        // The empty string is only a signal; its content carries nothing.
        expandEvent.onNext("")
    }

    override val information: CharSequence
        get() {
            // Needs setup to have run, with a non-empty seats list whose first row has at least
            // one seat, because the first row and its first seat are read directly.
            val description : StringBuilder = StringBuilder()
            description.append(screenName)
            description.append(", ")
            // The plural form is chosen by the total seat count across all rows, while only the
            // first row's label and first seat are shown.
            description.append(stringResources.getPluralString(R.plurals.booking_seats_format, totalNumber(seats),
                    seats.get(0).row + " " + SeatUtils.formatRowLine(seats.get(0).seats.get(0), ", ")))
            // Any further seat, in the first row or in another row, is marked with a trailing
            // "...". For example, rows of 2 and 1 seats give a count of 3 plus "...".
            if(seats.get(0).seats.size > 1 || seats.size > 1)
                description.append("...")

            val content = SpannableString(description.toString())
            content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_COMPOSING)

            return content
        }


    /**
     * Sums the seats of every row; an empty list gives 0.
     */
    fun totalNumber(list: List<BookingRowSpec>) : Int{
        var total : Int = 0
        list.forEach {
            total += it.seats.size
        }
        return total
    }
}
