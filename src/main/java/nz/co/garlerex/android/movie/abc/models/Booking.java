/*
 * Models one booking: its sessions, concessions, payments, loyalty figures and cinema, with
 * derived queries built on them. getType combines isConcessionOnly and isLinkedBooking into a bit
 * value that hasType tests, while getCinema and getSession fall back on the session list.
 * groupConcessions sorts concessions into the pickup and delivery lists by deliveryOption. The
 * pickup-only and delivery-only checks read those lists, so they reflect the concessions as of the
 * last groupConcessions call. equals and hashCode cover all fields, including both grouped lists.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import timber.log.Timber;
import unnamed.NullSafeStringUtils;

/**
 * Represents a Booking
 */
public class Booking {

    /**
     * Marks int parameters and return values that hold the TYPE_ and FLAG_ constants. With SOURCE
     * retention it is dropped at compile time and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BookingType {

    }

    /**
     * TYPE_TICKET, TYPE_CONCESSION and FLAG_LINKED are separate bits. FLAG_LINKED is OR-ed onto
     * TYPE_CONCESSION, so getType returns 2 | 4 = 6 for a linked concession booking.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TICKET = 1;
    public static final int TYPE_CONCESSION = 2;
    public static final int FLAG_LINKED = 4;

    public static final int NO_TOTAL_VALUE_AVAILABLE = -1;

    public List<Session> sessions;
    public String barcode;
    public String vistaBookingId;
    public String vistaBookingNumber;
    public String LinkedBookingId;
    public int vistaTransNumber;
    public DateTime creationTime;
    public DateTime collectedDate;
    public String orderComment;
    public int totalPurchaseValueCents;
    public int totalSavingsInCents;
    public int bookingFeeCents;
    /**
     * Starts at 0, which BookingSource.findByValue maps to LocalDevice.
     */
    public int bookingSource = 0;
    public double loyaltyPointsRedeemed;
    public double loyaltyPointsEarned;
    public double loyaltyPointsBalance;
    public String loyaltyMemberId;
    public List<BookingPayment> payments;
    public List<BookingConcession> concessions;
    public boolean updated;
    public String paymentTokenType;
    public BookingDeliveryInfo deliveryInfo;
    public Cinema cinema;
    public List<String> childBookingIds;
    public BookingPrepareStatus prepareStatus;
    public DateTime prepareStatusDate;
    public boolean hasBeenRefunded;
    public boolean isRefundable;
    public DateTime expiryDate;

    public Customer customer;

    public String[] tags;

    /**
     * Uses the barcode when there is no booking id or the id starts with "surrogate:"; otherwise
     * the booking id itself is the reference.
     */
    public String getBookingReference() {

        if (vistaBookingId == null || vistaBookingId.startsWith("surrogate:")) {
            return barcode;
        }

        return vistaBookingId;
    }

    /**
     * These lists are final and are only refilled by groupConcessions. They stay empty until that
     * call and go stale if concessions changes afterwards; the getters hand out these same list
     * instances.
     */
    public final List<BookingConcession> concessionItemsForPickup = new ArrayList<>();
    public final List<BookingConcession> concessionItemsForDelivery = new ArrayList<>();

    @Override
    public boolean equals (Object o) {
        if (this == o) {
            return true;
        }

        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a plain Booking.
        if (o == null || Booking.class != o.getClass()) {
            return false;
        }
        Booking booking = (Booking) o;
        // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0, unlike ==. tags
        // is compared element by element with Arrays.equals.
        return vistaTransNumber == booking.vistaTransNumber
                && totalPurchaseValueCents == booking.totalPurchaseValueCents
                && totalSavingsInCents == booking.totalSavingsInCents
                && bookingFeeCents == booking.bookingFeeCents
                && bookingSource == booking.bookingSource
                && Double.compare(booking.loyaltyPointsRedeemed, loyaltyPointsRedeemed) == 0
                && Double.compare(booking.loyaltyPointsEarned, loyaltyPointsEarned) == 0
                && Double.compare(booking.loyaltyPointsBalance, loyaltyPointsBalance) == 0
                && updated == booking.updated
                && hasBeenRefunded == booking.hasBeenRefunded
                && isRefundable == booking.isRefundable
                && Objects.equals(barcode, booking.barcode)
                && Objects.equals(vistaBookingId, booking.vistaBookingId)
                && Objects.equals(vistaBookingNumber, booking.vistaBookingNumber)
                && Objects.equals(creationTime, booking.creationTime)
                && Objects.equals(collectedDate, booking.collectedDate)
                && Objects.equals(loyaltyMemberId, booking.loyaltyMemberId)
                && Objects.equals(customer, booking.customer)
                && Objects.equals(orderComment, booking.orderComment)
                && Objects.equals(deliveryInfo, booking.deliveryInfo)
                && Objects.equals(paymentTokenType, booking.paymentTokenType)
                && Objects.equals(LinkedBookingId, booking.LinkedBookingId)
                && Objects.equals(cinema, booking.cinema)
                && prepareStatus == booking.prepareStatus
                && Objects.equals(prepareStatusDate, booking.prepareStatusDate)
                && Objects.equals(expiryDate, booking.expiryDate)
                && Arrays.equals(tags, booking.tags)
                && Objects.equals(sessions, booking.sessions)
                && Objects.equals(concessions, booking.concessions)
                && Objects.equals(payments, booking.payments)
                && Objects.equals(childBookingIds, booking.childBookingIds)
                && Objects.equals(concessionItemsForPickup, booking.concessionItemsForPickup)
                && Objects.equals(concessionItemsForDelivery, booking.concessionItemsForDelivery);
    }

    @Override
    public int hashCode () {
        // Hashes the same fields that equals compares. tags is folded in separately because
        // passing the array to Objects.hash would hash it by identity rather than by content.
        int result = Objects
                .hash(barcode, vistaBookingId, vistaBookingNumber, vistaTransNumber, creationTime, collectedDate,
                        totalPurchaseValueCents, totalSavingsInCents, bookingFeeCents, bookingSource,
                        loyaltyMemberId, customer, loyaltyPointsRedeemed,
                        loyaltyPointsEarned, loyaltyPointsBalance, orderComment, deliveryInfo, updated,
                        paymentTokenType, LinkedBookingId, cinema, prepareStatus, prepareStatusDate,
                        hasBeenRefunded, isRefundable, expiryDate, sessions, concessions, payments,
                        childBookingIds, concessionItemsForPickup, concessionItemsForDelivery);
        result = 31 * result + Arrays.hashCode(tags);
        return result;
    }

    /**
     * True only when every bit of type is set in getType(). For a linked concession booking (6),
     * hasType(TYPE_CONCESSION) and hasType(FLAG_LINKED) hold but hasType(TYPE_TICKET) does not.
     * TYPE_UNKNOWN (0) always passes.
     */
    public boolean hasType (@BookingType int type) {
        return (getType() & type) == type;
    }

    @BookingType
    public int getType () {
        // With sessions present, the booking is TYPE_TICKET unless isConcessionOnly holds. Without
        // sessions it is a concession booking if it has concessions, and TYPE_UNKNOWN otherwise.
        // FLAG_LINKED is only ever added to TYPE_CONCESSION, never to TYPE_TICKET.
        return sessions != null && !sessions.isEmpty() ?
                (isConcessionOnly() ? (isLinkedBooking() ? (TYPE_CONCESSION | FLAG_LINKED) : TYPE_CONCESSION) : TYPE_TICKET) :
                concessions != null && !concessions.isEmpty() ?
                        (isLinkedBooking() ? (TYPE_CONCESSION | FLAG_LINKED) : TYPE_CONCESSION) : TYPE_UNKNOWN;
    }

    /**
     * Prefers the explicit cinema. Otherwise it takes the session's cinema only when there is
     * exactly one session, and returns null for zero or several sessions.
     */
    public Cinema getCinema () {
        if (cinema != null) {
            return cinema;
        }

        return sessions != null && sessions.size() == 1
                ? sessions.get(0).getCinema()
                : null;
    }

    /**
     * Reads the cinema field directly rather than calling getCinema(). A booking whose cinema
     * comes only from its single session therefore still counts as corrupted.
     */
    public boolean isCorrupted () {
        return cinema == null;
    }

    public boolean isLinkedBooking () {
        return LinkedBookingId != null && !LinkedBookingId.isEmpty();
    }

    public Session getSession (String sessionId) {
        if (sessions == null) {
            return null;
        }

        // An id for which NullSafeStringUtils.isEmpty holds returns the first session. Otherwise
        // ids are matched ignoring case, and the method returns null when none match or when the
        // list is empty.
        if (NullSafeStringUtils.isEmpty(sessionId) && sessions.size() > 0) {
            return sessions.get(0);
        }

        for (Session session : sessions) {
            if (session.getID().equalsIgnoreCase(sessionId)) {
                return session;
            }
        }
        return null;
    }

    /**
     * Any session that is not concession-only makes this false. Otherwise the answer rests only on
     * having at least one concession, so a booking with no sessions and no concessions is not
     * concession-only.
     */
    public boolean isConcessionOnly () {
        if (sessions != null) {
            for (Session session : sessions) {
                if (!session.isConcessionOnly()) {
                    return false;
                }
            }
        }
        return concessions != null && !concessions.isEmpty();
    }

    public void groupConcessions () {
        // Both lists are cleared first, so repeated calls do not duplicate items, and a booking
        // without concessions ends up with both lists empty.
        concessionItemsForDelivery.clear();
        concessionItemsForPickup.clear();

        if (concessions == null || concessions.isEmpty()) {
            return;
        }

        for (BookingConcession concession : concessions) {
            // deliveryOption 1 goes to delivery and 2 goes to pickup. Any other value, including
            // the default 0, is only logged and lands in neither list.
            if (concession.deliveryOption == 1) {
                concessionItemsForDelivery.add(concession);
                continue;
            }

            if (concession.deliveryOption == 2) {
                concessionItemsForPickup.add(concession);
                continue;
            }

            Timber.d("Have unsupport delivery option " + concession.deliveryOption);
        }
    }

    public List<BookingConcession> getConcessionItemsForPickup () {
        return concessionItemsForPickup;
    }

    public List<BookingConcession> getConcessionItemsForDelivery () {
        return concessionItemsForDelivery;
    }

    /**
     * Requires a concession-only booking and a prior groupConcessions call. If there are both
     * delivery and pickup items, or nothing has been grouped, the result is false.
     */
    public boolean isPickUpOnlyConcessionBooking () {
        if (!isConcessionOnly()) {
            return false;
        }

        return concessionItemsForDelivery.isEmpty() && !concessionItemsForPickup.isEmpty();
    }

    /**
     * Mirrors the pickup-only check: true only for a concession-only booking with grouped delivery
     * items and no pickup items.
     */
    public boolean isDeliveryOnlyConcessionBooking () {
        if (!isConcessionOnly()) {
            return false;
        }

        return !concessionItemsForDelivery.isEmpty() && concessionItemsForPickup.isEmpty();
    }

    /**
     * Asks getSession for a null id, so the result follows whatever session that lookup returns.
     * It is false when there are no sessions or no match.
     */
    public boolean isDeliverable () {
        Session  session = this.getSession(null);
        return session != null && session.isDeliverable();
    }
}
