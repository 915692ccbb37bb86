/*
 * Fills the bindable fields of the preparation-status view model from a booking. setup first
 * clears every field, then sets the status, a last-updated label, and a colour plus a coloured
 * description chosen per status. The description comes from generateSpan, which loads a string
 * resource and colours its bracketed part. It uses the same colour resource as color, so the
 * highlighted word and the status colour match.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.utils.StringUtils
import org.joda.time.DateTime
import androidx.databinding.ObservableField

class BookingPrepareStatusViewModelImpl @Inject constructor(
        private val stringResources: StringResources,
        private val colorResources: ColorResources,
        private val dateFormatProvider: DateFormatProvider
): BookingPrepareStatusViewModel{
    override val status: ObservableField<BookingPrepareStatus> = ObservableField()
    /**
     * color starts at 0, and reset returns it to 0, so 0 is its value whenever no status has been
     * applied.
     */
    override val color: ObservableField<Int> = ObservableField(0)
    override val description: ObservableField<CharSequence> = ObservableField()
    override val lastUpdated: ObservableField<String> = ObservableField()

    // Strips the curly brackets and colours the text they enclosed
    private fun generateSpan(@StringRes resId : Int, @ColorRes colorRes: Int): CharSequence? {
        val text : String = stringResources.getString(resId)
        // The key is whatever StringUtils.findStringInCurlyBrackets returns; when it is null this
        // method returns null, and setup then stores a null description.
        val key : String? = StringUtils.findStringInCurlyBrackets(text)
        if (key != null) {
            val spannableString: SpannableString = SpannableString(text.replace("{", "").replace("}", ""))
            // The span covers the first case-insensitive match of the key in the stripped text;
            // for example, stripped text "Order ready" with key "ready" gives a span from 6 to 11.
            spannableString.setSpan(ForegroundColorSpan(colorResources.getColor(colorRes)),
                    spannableString.indexOf(key, ignoreCase = true), spannableString.indexOf(key, ignoreCase = true) + key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        } else
            return null
    }

    /**
     * Clears all four fields so that values from an earlier booking never survive a new setup,
     * including a setup that then throws.
     */
    private fun reset(){
        status.set(null)
        color.set(0)
        description.set(null)
        lastUpdated.set(null)
    }

    override fun setup(booking: Booking) {
        reset()
        val currentStatus: BookingPrepareStatus? = booking.prepareStatus
        // Pickup-only bookings and a null prepare status are rejected with
        // IllegalArgumentException.
        if (booking.isPickUpOnlyConcessionBooking() || currentStatus == null)
            throw IllegalArgumentException("Unsupported status: $currentStatus or it is pickup only ${booking.isPickUpOnlyConcessionBooking()}")
        status.set(currentStatus)
        // With no date the label is empty; a date more than two minutes before now shows its short
        // time, otherwise the "now" string is used. For example, 5 minutes ago shows the time and
        // 1 minute ago shows "now".
        if(booking.prepareStatusDate == null)
            lastUpdated.set("")
        else if(booking.prepareStatusDate.isBefore(DateTime().minusMinutes(2)))
            lastUpdated.set(dateFormatProvider.shortTime(booking.prepareStatusDate))
        else
            lastUpdated.set(stringResources.getString(R.string.booking_detail_time_now))
        when (status.get()) {
            BookingPrepareStatus.STARTED -> {
                color.set(colorResources.getColor(R.color.persimmon))
                description.set(generateSpan(R.string.order_status_tracker_detail_started, R.color.persimmon))
            }
            BookingPrepareStatus.MADE -> {
                color.set(colorResources.getColor(R.color.buttercup))
                description.set(generateSpan(R.string.order_status_tracker_detail_made, R.color.buttercup))
            }
            BookingPrepareStatus.COLLECTED -> {
                color.set(colorResources.getColor(R.color.atlantis))
                description.set(generateSpan(R.string.order_status_tracker_detail_collected, R.color.atlantis))
            }
            BookingPrepareStatus.DELIVERED -> {
                color.set(colorResources.getColor(R.color.dodgerBlue))
                description.set(generateSpan(R.string.order_status_tracker_detail_delivered, R.color.dodgerBlue))
            }
            else -> {
                throw IllegalArgumentException("Unsupported status: ${status.get()}")
            }
        }
    }

}
