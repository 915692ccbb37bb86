/*
 * Decides where the landing screen goes after launch. start fetches cinemas and then bookings, and
 * narrows the bookings to the one starting nearest now. proceed then emits that booking's id on
 * actionGotoBooking, or an empty string on actionGotoDefault. The chosen booking stays in
 * upcomingBooking, so didPromptedUserForUpcomingBooking records something only after start has
 * picked one.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.isCurrentTimeWithinSessionStartRange
import nz.co.garlerex.android.movie.abc.utils.isPast

class LandingViewModel @Inject constructor(
        private val cinemaService: CinemaService,
        private val bookingDisplayData: IBookingDisplayData,
        private val bookingsRepository: BookingsRepository,
        private val loyaltyService: LoyaltyService) : ILandingViewModel {

    /**
     * Set as a side effect of findUpcomingBookingId; null while no booking qualifies.
     */
    private var upcomingBooking: Booking? = null

    override val actionGotoDefault: PublishSubject<String> = PublishSubject.create()
    override val actionGotoBooking: PublishSubject<String> = PublishSubject.create()

    // Picks the booking whose first session starts closest to now, within an hour either side.
    private fun findUpcomingBookingId(bookings: List<Booking>) : String? {
        val upcomingBookings = bookings.filter { !it.isPast()
                && !it.isConcessionOnly
                && it.isCurrentTimeWithinSessionStartRange(pastSessionStart = 3600, futureSessionStart = 3600)
        }

        // Ranks bookings by absolute distance from now in milliseconds, so a session 10 minutes
        // ago (600000) wins over one in 20 minutes (1200000). Only each booking's first session
        // counts.
        upcomingBooking = upcomingBookings.sortedBy { abs(it.sessions[0].showtime.millis - System.currentTimeMillis()) }.firstOrNull()
        return upcomingBooking?.vistaBookingId
    }

    private fun proceed(bookingId: String) {
        // An empty id means no booking qualified. A booking already recorded as prompted also
        // falls back to the default, so it is not offered again.
        if (bookingId.isEmpty() || bookingDisplayData.hasBookingIdPrompted(bookingId)) {
            actionGotoDefault.onNext("")
        } else {
            actionGotoBooking.onNext(bookingId)
        }
    }

    override fun didPromptedUserForUpcomingBooking() {
        upcomingBooking?.let {
            bookingDisplayData.addPromptedBookingId(it.vistaBookingId)
        }
    }

    override fun start() {
        val cinemaListObservable = asRx { cinemaService.getCinemas(true) }
        // Bookings are fetched for the member id when logged in, otherwise with a null member id.
        val memberId = if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null
        val bookingListObservable = asRx { bookingsRepository.getBookings(true, memberId) }
        // The cinema result is discarded and only orders the two fetches. The four-second timeout
        // covers both, and a timeout or any error goes to the default screen.
        cinemaListObservable
                .flatMap { _ -> bookingListObservable }
                .timeout(4, TimeUnit.SECONDS)
                .map { bookings ->
                    findUpcomingBookingId(bookings) ?: ""
                }
                .subscribeBy(
                        onError = { actionGotoDefault.onNext("") },
                        onSuccess = { proceed(it) }
                )
    }
}
