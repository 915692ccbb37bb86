/*
 * Decides what a user may do with a booking and builds its display text. BookingUtils formats
 * barcode and loyalty-point text. It also refetches an upcoming booking through the repository
 * when the booking is inside the update window. Booking extensions answer eligibility questions
 * from settings, refund state, expiry and the session or delivery showtime, compared against the
 * current DateTime. Checks that need remote data or feature flags return an RxJava Single or a
 * jdeferred Promise, and the rest are synchronous. Concession filters and session and seat
 * comparison helpers complete the file.
 */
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
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureType
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ConcessionItemDeliveryModeHelper
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.impl.DeferredObject
import org.joda.time.DateTime
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction

object BookingUtils {

    /**
     * True only for a booking that is not past, whose settings ask for upcoming bookings to be
     * updated, and that is inside the update window. The value 3600 opens that window one hour
     * before showtime.
     */
    private fun requiredUpdate(booking: Booking, settings: TicketingSettings, service: IBookingCollectionService): Boolean {
        if (booking.isPast()) {
            return false
        } else {
            return settings.shouldUpdateUpcomingBooking() && booking.isInUpdateTimeSpan(service, 3600)
        }
    }

    /**
     * Fills the single placeholder in formatString with the booking identifier, then appends a
     * space and the barcode; "Ref %s", "AB1" and "123" give "Ref AB1 123".
     */
    fun formatBarcode(barcode: String, formatString: String, bookingIdentifier: String): String {
        return String.format(formatString, bookingIdentifier) + " " + barcode
    }

    /**
     * Builds up to three "label: points" lines, for earned, redeemed and balance, joined by
     * newlines. Each line appears only when its value is above zero, so a zero balance is left
     * out. The result is an empty string when no line qualifies.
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


    /**
     * Resolves with a booking fetched again from the repository when requiredUpdate holds.
     * Otherwise it resolves at once with the same booking, so callers handle both paths through
     * one Promise.
     */
    fun updateIfNeed(booking: Booking,
                     bookingsRepository: BookingsRepository,
                     ticketingSettings: TicketingSettings,
                     bookingCollectionService: IBookingCollectionService,
                     loyaltyService: LoyaltyService): Promise<Booking, DataLoadError<Booking>, TaskSuccessState> {

        return if (requiredUpdate(booking, ticketingSettings, bookingCollectionService))
            // The loyalty member id is passed only while a member is logged in; otherwise null is
            // sent.
            bookingsRepository.getBooking(booking.vistaBookingId, booking.cinema.id, false,
                    if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null)
        else
            Promises.resolve(booking)
    }
}

/**
 * The waiting and completed filters follow the two status lists below, so a prepare status in
 * neither list matches neither filter.
 */
val FILTER_CONCESSION_WAITING: (BookingConcession) -> Boolean = { it.isWaitingStatus() }

val FILTER_CONCESSION_COMPLETED: (BookingConcession) -> Boolean = { it.isCompletedStatus() }

/**
 * The pick-up and delivery filters are complements on deliveryOption, so every concession matches
 * exactly one of them.
 */
val FILTER_CONCESSION_PICKUP: (BookingConcession) -> Boolean = { it.deliveryOption != 1 }

val FILTER_CONCESSION_DELIVERY: (BookingConcession) -> Boolean = { it.deliveryOption == 1 }

fun BookingConcession.isCompletedStatus(): Boolean {
    // UNKNOWN counts as completed, so an item without a known status never shows as waiting.
    return listOf(BookingPrepareStatus.UNKNOWN, BookingPrepareStatus.COLLECTED, BookingPrepareStatus.DELIVERED).contains(prepareStatus)
}

fun BookingConcession.isWaitingStatus(): Boolean {
    return listOf(BookingPrepareStatus.NOT_STARTED, BookingPrepareStatus.STARTED, BookingPrepareStatus.MADE).contains(prepareStatus)
}

/**
 * Starts with the first session's screen name, or the delivery screen when there are no sessions.
 * For every seat line of each row spec with a non-empty row, it then appends ", <row label> <row>,
 * <seat label> <seats>". Without such seats only the screen name is returned.
 */
fun Booking.buildScreenAndSeatInfo(stringResources: StringResources): String {
    var screenName: String? = ""
    val session: Session
    if (!sessions.isNullOrEmpty()) {
        session = sessions[0]
        screenName = session.screenName ?: ""
    } else if (deliveryInfo != null) {
        screenName = deliveryInfo.screen
    }
    val seatsDescBuilder = StringBuilder()
    val seatSpecs = findSeatSpecs()
    for (spec in seatSpecs.filter { it.row.isNotEmpty() }) {
        for (line in spec.seats) {
            seatsDescBuilder.append(", ")
            seatsDescBuilder.append(stringResources.getString(R.string.delivery_seat_row))
            seatsDescBuilder.append(" ")
            seatsDescBuilder.append(spec.row)
            seatsDescBuilder.append(", ")
            seatsDescBuilder.append(stringResources.getString(R.string.delivery_seat_seat))
            seatsDescBuilder.append(" ")
            seatsDescBuilder.append(SeatUtils.formatRowLine(line, " "))
        }
    }
    return screenName + if (seatsDescBuilder.isNotEmpty()) seatsDescBuilder.toString() else ""
}

/**
 * Returns one BookingRowSpec per key of SeatUtils.prepareRowLineMap. The seats come from the first
 * session or, when there are no sessions, from a single Seat built from the delivery info. With
 * neither, the list is empty.
 */
fun Booking.findSeatSpecs(): List<BookingRowSpec> {
    val seatSpecs = mutableListOf<BookingRowSpec>()

    if (!sessions.isNullOrEmpty()) {
        val session = sessions[0]

        if (session != null) {
            val rowLineMap = SeatUtils.prepareRowLineMap(session.getSeats())
            for (key in rowLineMap.keys) {
                seatSpecs.add(BookingRowSpec(key, rowLineMap[key]))
            }
        }
    } else if (deliveryInfo != null) {
        val seats = mutableListOf<Seat>()
        // deliveryInfo.seatNumber must be non-null here, or the !! throws a NullPointerException.
        seats.add(Seat(deliveryInfo.seatNumber!!, deliveryInfo.area, deliveryInfo.row, deliveryInfo.seatNumber, true))
        val rowLineMap = SeatUtils.prepareRowLineMap(seats)
        for (key in rowLineMap.keys) {
            seatSpecs.add(BookingRowSpec(key, rowLineMap[key]))
        }
    }

    return seatSpecs
}

/**
 * Needs social sharing enabled, a session, and a booking that is not concession-only. Unlike
 * canInvite, it does not exclude past bookings.
 */
fun Booking.canShare(uiFlowSettings: UiFlowSettings): Boolean {
    return uiFlowSettings.isSocialSharingEnabled
            && getSession(null) != null
            && !isConcessionOnly
}

/**
 * True only when inviting is allowed and no child bookings exist yet; a null list counts as none.
 */
fun Booking.shouldAskForInvite(uiFlowSettings: UiFlowSettings): Boolean {
    if (canInvite(uiFlowSettings) && (childBookingIds == null || childBookingIds.size <= 0))
        return true

    return false
}

/**
 * Adds two rules to the canShare ones: a non-empty tag list, and a booking that is neither expired
 * nor refunded.
 */
fun Booking.canInvite(uiFlowSettings: UiFlowSettings): Boolean {
    return uiFlowSettings.isSocialSharingEnabled
            && getSession(null) != null
            && !isConcessionOnly
            && tags != null
            && tags.isNotEmpty()
            && !isPast()
}

/**
 * Emits true only when the booking rules and the GET_HELP feature flag for this cinema both emit
 * true. zipWith waits for both Singles and fails if either fails.
 */
fun Booking.canGetHelp(bookingsRepository: BookingsRepository, featureManager: FeatureManager, loyaltyService: nz.co.garlerex.android.movie.abc.appservice.LoyaltyService): Single<Boolean> {

    // A linked booking is judged by its parent, fetched from the repository. Here 60 * 30 seconds
    // makes help available from 30 minutes before showtime onward.
    val bookingEnabledObservable: Single<Boolean> = if (isLinkedBooking) {
        val authId: String? = if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null
        bookingsRepository.getParentBooking(vistaBookingId, authId)
                .map { parentBooking -> !parentBooking.isPast() && !parentBooking.hasBeenRefunded && !parentBooking.isPickUpOnlyConcessionBooking && parentBooking.isSessionStarted(60 * 30) }
    } else {
        // A non-linked booking must also not be unallocated seating, unless it is a delivery-only
        // concession booking.
        Single.just(!isPast() && !hasBeenRefunded && !isPickUpOnlyConcessionBooking && (!isUnallocatedSeatingBooking() || isDeliveryOnlyConcessionBooking) && isSessionStarted(60 * 30))
    }

    return bookingEnabledObservable.zipWith(featureManager.getFeature(FeatureType.GET_HELP, cinema?.id),
            BiFunction<Boolean, Boolean, Boolean> { getHelpEnabledBooking, getHelpEnabledFeature -> getHelpEnabledBooking && getHelpEnabledFeature
            })
}

/**
 * Single.create defers the check until subscription. A rating is offered only for an expired,
 * unrefunded booking whose rating feature is enabled.
 */
fun Booking.canRateVisit(rattingSettingsService: IRatingSettingsService): Single<Boolean> {
    return Single.create(SingleOnSubscribe<Boolean> { emitter ->
        emitter.onSuccess(rattingSettingsService.isExperienceRatingFeatureEnabledForBooking(this)
                && isPast()
                && !hasBeenRefunded)
    })
}

fun Booking.canRefund(): Boolean {
    return isRefundable && !hasBeenRefunded
}

/**
 * A refunded booking resolves false at once. Otherwise the order can start only when all of these
 * hold: the setting is on, the booking is not past, and it has pick-up items. It must also be
 * concession-only, forced by startOrderRegardlessSessionStart, or have a session starting within
 * the hour.
 */
fun Booking.canStartMyOrder(bookingCollectionService: nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService, ticketingSettings: TicketingSettings, checkCollectionStatus: Boolean = true, startOrderRegardlessSessionStart: Boolean = false): Promise<Boolean, Throwable, Void> {
    if (hasBeenRefunded) {
        return Promises.resolve<Boolean, Throwable, Void>(false)
    }

    val deferred = DeferredObject<Boolean, Throwable, Void>()

    if (ticketingSettings.isStartMyOrderEnabled && !isPast()
            && ConcessionItemDeliveryModeHelper.includeItemsForPickUp(this)
            && (isConcessionOnly || startOrderRegardlessSessionStart || isSessionStartWithin(60 * 60))) {
        // With checkCollectionStatus, the result waits on the collection service. It resolves true
        // when there is no status or no pick-up number yet, and a failure rejects the returned
        // promise.
        if (checkCollectionStatus) {
            bookingCollectionService.getCollectionStatus(this)
                    .then(DoneCallback<BookingCollectionStatus> { status -> deferred.resolve(status == null || status.pickUpNumber.isNullOrEmpty()) })
                    .fail(FailCallback<Throwable> { ex -> deferred.reject(ex) })
        } else {
            deferred.resolve(true)
        }
    } else {
        deferred.resolve(false)
    }

    return deferred.promise()
}

/**
 * Evaluated lazily on subscription. A cinema with unknown concession support counts as having
 * none.
 */
fun Booking.canAddConcession(uiFlowSettings: UiFlowSettings): Single<Boolean> {
    return Single.create(SingleOnSubscribe<Boolean> { emitter ->
        emitter.onSuccess(!isConcessionOnly
                && !isPast()
                && !hasBeenRefunded
                && (cinema?.hasConcessions?: false)
                && uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED)
    })
}

/**
 * For a session booking, true from bookingUpdateLatency seconds before showtime until just before
 * the session end; 3600 with a 19:00–21:00 session gives 18:00 up to 21:00. For a concession-only
 * booking, the window opens the same way from the delivery showtime and closes only when the
 * booking is past. Without that showtime the result is false.
 */
fun Booking.isInUpdateTimeSpan(bookingCollectionService: IBookingCollectionService, bookingUpdateLatency: Int): Boolean {
    if (!isConcessionOnly && !sessions.isNullOrEmpty()) {
        val session : Session = getSession(null)
        val startTime =  session.showtime
        val endTime =  session.endTime
        val dateTimeNow =  DateTime()

        if (dateTimeNow.plusSeconds(bookingUpdateLatency).compareTo(startTime) >= 0
                && dateTimeNow.compareTo(endTime) < 0)
            return true

        return false
    } else if (isConcessionOnly && deliveryInfo != null) {
        val showtime = deliveryInfo.showtime ?: return false
        return !(DateTime().plusSeconds(bookingUpdateLatency).compareTo(showtime) < 0 || isPast())
    }

    return false
}

/**
 * True for a booking that is neither linked nor delivery-only and has no sessions, no seats, or
 * only seats missing a row or seat label.
 */
fun Booking.isUnallocatedSeatingBooking(): Boolean {
    return !isLinkedBooking
            && !isDeliveryOnlyConcessionBooking
            && (sessions.isEmpty()
            || getSession(null).seats.isEmpty()
            || getSession(null).seats.all { seat -> seat.rowLabel.isEmpty() || seat.seatLabel.isEmpty() })
}

/**
 * True once the current time reaches showtime minus bookingUpdateLatency seconds. It uses the
 * session showtime or, with no sessions, the delivery showtime, and is false without either.
 */
fun Booking.isSessionStarted(bookingUpdateLatency: Int): Boolean {
    if (!sessions.isNullOrEmpty()) {
        val session = getSession(null)
        val startTime = session.showtime
        val dateTimeNow = DateTime()
        return if (dateTimeNow.compareTo(startTime.minusSeconds(bookingUpdateLatency)) < 0) false else true
    } else {
        if (deliveryInfo == null || deliveryInfo.showtime == null) {
            return false
        }
        val showtime = deliveryInfo.showtime
        val dateTimeNow = DateTime()
        return if (dateTimeNow.compareTo(showtime!!.minusSeconds(bookingUpdateLatency)) < 0) false else true
    }
}

fun Booking.isSessionStartWithin(timeSpanInSec: Long): Boolean {
    return isCurrentTimeWithinSessionStartRange(0, timeSpanInSec.toInt())
}

/**
 * True while now lies in [showtime − futureSessionStart, showtime + pastSessionStart), in seconds;
 * 0 and 3600 with a 19:00 showtime give 18:00 inclusive to 19:00 exclusive. Without sessions the
 * result is false, because delivery info is not consulted.
 */
fun Booking.isCurrentTimeWithinSessionStartRange(pastSessionStart: Int, futureSessionStart: Int): Boolean {
    if (!sessions.isNullOrEmpty()) {
        val session = getSession(null)
        val startDateTime = session.showtime
        val dateTimeNow = DateTime()
        return dateTimeNow.plusSeconds(futureSessionStart).compareTo(startDateTime) >= 0
                && dateTimeNow.minusSeconds(pastSessionStart).compareTo(startDateTime) < 0
    }
    return false
}

/**
 * A refunded booking counts as past even before its expiry date.
 */
fun Booking.isPast(): Boolean {
    return expiryDate.isBeforeNow || hasBeenRefunded
}

fun Booking.isCorrupted(): Boolean {
    return cinema == null
}

/**
 * Prefers the session's id and falls back to the delivery info's id; null when neither exists.
 */
fun Booking.getSessionId(): String? {

    if (getSession(null) != null) {
        return getSession(null).sessionId
    } else if (deliveryInfo != null && deliveryInfo.sessionId != null) {
        return deliveryInfo.sessionId
    }

    return null
}

fun Booking.findScreenName(): String {
    return if (!sessions.isNullOrEmpty()) {

        val session = sessions[0]
        session.screenName?:""
    } else {
        ""
    }
}

/**
 * The branch taken depends only on whether the argument booking is concession-only, not on this
 * booking's type.
 */
fun Booking.hasSameSessionCompareTo(booking: Booking): Boolean {
    // Compares the first session, or for concession-only bookings the delivery details, of both bookings.

    if (!booking.isConcessionOnly && !this.sessions.isEmpty() && !booking.sessions.isEmpty()) {
        val sessionA = this.sessions[0]
        val sessionB = booking.sessions[0]

        // Showtimes are compared with isEqual, which tests the same instant whatever the time
        // zone.
        if (sessionA.screenName == sessionB.screenName
                && sessionA.showtime.isEqual(sessionB.showtime)
                && sessionA.sessionId == sessionB.sessionId
                && isSeatsEqual(sessionA.seats, sessionB.seats))
            return true
    } else if (booking.isConcessionOnly) {
        if (booking.deliveryInfo != null) {
            // Delivery details match when both showtimes are null or the same instant, and screen,
            // area, row and seat number are equal. This booking must also have delivery info.
            if (this.deliveryInfo != null && (if (this.deliveryInfo.showtime == null) booking.deliveryInfo.showtime == null
                    else booking.deliveryInfo.showtime != null && this.deliveryInfo.showtime!!.isEqual(booking.deliveryInfo.showtime)) &&
                    this.deliveryInfo.screen == booking.deliveryInfo.screen &&
                    this.deliveryInfo.area == booking.deliveryInfo.area &&
                    this.deliveryInfo.row == booking.deliveryInfo.row &&
                    this.deliveryInfo.seatNumber == booking.deliveryInfo.seatNumber) {
                return true
            }
        } else {
            // An argument concession-only booking without delivery info matches any booking.
            return true
        }
    } else {
        return true
    }

    return false

}

/**
 * Compares seat values without regard to order: both lists are sorted and compared pairwise, so 2,
 * 1 equals 1, 2. Repeated seats must repeat equally often in both lists, and other seat fields are
 * ignored.
 */
fun isSeatsEqual(seatsMain: List<Seat>, seatsOther: List<Seat>): Boolean {
    if (seatsMain.size != seatsOther.size) return false
    val mainList = seatsMain.sortedBy { it.seat }.map { it.seat }
    val otherList = seatsOther.sortedBy { it.seat }.map { it.seat }
    mainList.forEachIndexed { index, seat -> if (seat != otherList[index]) return false }
    return true
}
