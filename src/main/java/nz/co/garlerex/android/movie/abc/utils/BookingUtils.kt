package nz.co.garlerex.android.movie.abc.utils

import android.text.TextUtils
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import org.jdeferred.Promise

object BookingUtils {

    /**
     * Past bookings never need a refresh. Upcoming ones need one only when the settings allow it
     * and isInUpdateTimeSpan, given 3600, agrees.
     */
    private fun requiredUpdate(booking: Booking, settings: TicketingSettings, service: IBookingCollectionService): Boolean {
        if (booking.isPast()) {
            return false
        } else {
            return settings.shouldUpdateUpcomingBooking() && booking.isInUpdateTimeSpan(service, 3600)
        }
    }

    /**
     * formatString should hold one %s for the identifier. For example, "Ref %s", "AB12" and
     * barcode "999" give "Ref AB12 999".
     */
    fun formatBarcode(barcode: String, formatString: String, bookingIdentifier: String): String {
        return String.format(formatString, bookingIdentifier) + " " + barcode
    }

    /**
     * Adds one line per positive figure, in the order earned, spent, balance, joined by newlines.
     * Zero or negative figures are left out, so with none positive the result is an empty string.
     */
    fun formatPointsDetails(booking: Booking, resources: StringResources, settings: AppSettings): String {
        val newPoints = ArrayList<String>()

        if (booking.loyaltyPointsEarned > 0) {
            val pointsEarned = String.format("%s: %s",
                    resources.getString(R.string.payment_complete_points_earned_label),
                    settings.getFormattedPoints(booking.loyaltyPointsEarned))
            newPoints.add(pointsEarned)
        }

        if (booking.loyaltyPointsRedeemed > 0) {
            val pointsSpent = String.format("%s: %s",
                    resources.getString(R.string.payment_complete_points_spent_label),
                    settings.getFormattedPoints(booking.loyaltyPointsRedeemed))
            newPoints.add(pointsSpent)
        }

        if (booking.loyaltyPointsBalance > 0) {
            val pointsBalance = String.format("%s: %s",
                    resources.getString(R.string.payment_complete_points_balance_label),
                    settings.getFormattedPoints(booking.loyaltyPointsBalance))
            newPoints.add(pointsBalance)
        }

        return if (newPoints.isEmpty()) "" else TextUtils.join("\n", newPoints)
    }


    fun updateIfNeed(booking: Booking,
                     bookingsRepository: BookingsRepository,
                     ticketingSettings: TicketingSettings,
                     bookingCollectionService: IBookingCollectionService,
                     loyaltyService: LoyaltyService): Promise<Booking, DataLoadError<Booking>, TaskSuccessState> {

        // When a refresh is due the booking is loaded again, passing the member id only for a
        // logged-in member. Otherwise the given booking resolves at once without any load.
        return if (requiredUpdate(booking, ticketingSettings, bookingCollectionService))
            bookingsRepository.getBooking(booking.vistaBookingId, booking.cinema.id, false,
                    if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null)
        else
            Promises.resolve(booking)
    }
}
