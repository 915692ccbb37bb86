/*
 * Sets the pickup number from the booking's collection status, which arrives asynchronously in a
 * done callback. pickUpNumber is lateinit, so reading it before the callback has run throws. A
 * past booking, a missing status, a missing pickup number or a status that is not dismissed leads
 * to "00" and a false visibility event. Otherwise the number is stored and no event is sent.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.isPast

import io.reactivex.subjects.PublishSubject
import unnamed.NullSafeStringUtils

class PickupViewModelImpl @Inject constructor(private val bookingCollectionService: IBookingCollectionService) : PickupViewModel {

    override val visibilityChangedEvent = PublishSubject.create<Boolean>()

    override lateinit var pickUpNumber: String

    override fun setup(booking: Booking) {

        bookingCollectionService.getCollectionStatus(booking).done { status ->
            if (booking.isPast() || status == null || NullSafeStringUtils.isEmpty(status.pickUpNumber) || !status.dismissed) {
                pickUpNumber = "00"
                visibilityChangedEvent.onNext(false)
            } else {
                // The empty check above already rules out null here, so the fallback to "" only
                // satisfies the nullable type.
                pickUpNumber = status.pickUpNumber ?: ""
            }
        }

    }
}
