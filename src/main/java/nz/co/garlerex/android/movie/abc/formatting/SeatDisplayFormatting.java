/*
 * Builds seat and screen text for display. Seat lists are split into groups by Seat.groupSeats and
 * sorted with SeatGroupComparator. Each group is rendered as its row label with one seat number or
 * a from-to range, with a caller-given separator between groups. The screen variants put a
 * non-empty screen name first and insert the booking seat separator resource between screen and
 * seats only when both parts exist. Every method that takes StringResources throws
 * NullPointerException when that argument is null.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.comparators.SeatGroupComparator;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.SelectedSeat;
import unnamed.NullSafeStringUtils;

public class SeatDisplayFormatting {

    /**
     * Gets the screen name and seat descriptions for display to a user.
     *
     * @param stringResources The locale specific string resources to use (must not be null).
     * @param session         The session for which the seat information should be formatted
     *                        (must not be null).
     * @param comparatorFactory  Not used
     */

    public static String getScreenAndSeatListForDisplay(StringResources stringResources, Session session, IComparatorFactory comparatorFactory) {
        // The resource separator is used both between seat groups and between screen and seats.
        return getScreenAndSeatListForDisplay(stringResources, session, stringResources.getString(R.string.booking_seat_separator));
    }

    public static String getSeatForDisplay(StringResources stringResources, SelectedSeat seat) {
        if (stringResources == null) {
            throw new NullPointerException();
        }

        // Passes the row label and the seat label without its row as the two format arguments.
        return stringResources.getString(R.string.seat_format_row_seat, seat.RowLabel, seat.SeatLabelExcludingRow);
    }

    public static String getSeatListForDisplay(StringResources stringResources, List<Seat> seats) {
        // Reads the default separator first, so a null resources object already throws here.
        return getSeatListForDisplay(stringResources, seats, stringResources.getString(R.string.booking_seat_separator));
    }

    /**
     * Formats the list of seats given in the bare format "<Row1>1-2, <Row2>3-4" (i.e. With no context such as "row 1" etc...)
     */
    public static String getSeatListForDisplayWithoutTheWordsRowAndSeat(List<Seat> seats, String separator) {

        // Renders groups like the resource-based list but with no wording: a group in row A from 3
        // to 5 gives A3-5, and a one-seat group in row B at 7 gives B7.
        StringBuilder sb = new StringBuilder();

        List<Seat.Group> groups = Seat.groupSeats(seats);
        Collections.sort(groups, new SeatGroupComparator());

        for (Seat.Group group : groups) {
            // The separator goes only between groups, never before the first.
            if (sb.length() > 0) {
                sb.append(separator);
            }

            String rowLabel = group.rowLabel;
            StringBuilder seatLabel = new StringBuilder();
            seatLabel.append(group.fromNumber);
            if (group.size() > 1) {
                seatLabel.append("-").append(group.toNumber);
            }

            sb.append(rowLabel).append(seatLabel);
        }

        return sb.toString();
    }

    public static String getScreenAndSeatListForDisplay(StringResources stringResources, Session session, String separator) {

        if (stringResources == null) {
            throw new NullPointerException();
        }
        // Both arguments are checked up front, so a null fails before any text is built.
        if (session == null) {
            throw new NullPointerException();
        }
        StringBuilder sb = new StringBuilder();

        String screen = session.getScreenName();
        // A null or empty screen name is left out, so the text may start with the seats.
        if (!NullSafeStringUtils.isEmpty(screen)) {
            sb.append(screen);
        }

        List<Seat> seats = session.getSeats();
        if (seats != null && !seats.isEmpty()) {
            if (sb.length() > 0) {
                // This joins screen and seats with the resource separator; the separator parameter
                // is only used between seat groups.
                sb.append(stringResources.getString(R.string.booking_seat_separator));
            }
            sb.append(getSeatListForDisplay(stringResources, seats, separator));
        }

        return sb.toString();
    }

    public static String getScreenAndSeatListForDisplay(StringResources stringResources, BookingDeliveryInfo bookingDeliveryInfo) {
        if (stringResources == null) {
            throw new NullPointerException();
        }

        if (bookingDeliveryInfo == null) {
            throw new NullPointerException();
        }

        final StringBuilder sb = new StringBuilder();

        final String screen = bookingDeliveryInfo.getScreen();
        if (!NullSafeStringUtils.isEmpty(screen)) {
            sb.append(screen);
        }

        final String row = bookingDeliveryInfo.getRow();
        final String seatNumber = bookingDeliveryInfo.getSeatNumber();
        // Delivery info carries a single row and seat, so no grouping is done, and the seat part
        // appears only when both values are non-empty.
        if (!NullSafeStringUtils.isEmpty(row) && !NullSafeStringUtils.isEmpty(seatNumber)) {
            if (sb.length() > 0) {
                sb.append(stringResources.getString(R.string.booking_seat_separator));
            }
            sb.append(stringResources.getString(R.string.seat_format_row_seat, row, seatNumber));
        }

        return sb.toString();
    }

    public static String getSeatListForDisplay(StringResources stringResources, List<Seat> seats, String separator) {

        if (stringResources == null) {
            throw new NullPointerException();
        }

        StringBuilder sb = new StringBuilder();

        List<Seat.Group> groups = Seat.groupSeats(seats);
        Collections.sort(groups, new SeatGroupComparator());

        for (Seat.Group group : groups) {
            if (sb.length() > 0) {
                sb.append(separator);
            }

            String rowLabel = group.rowLabel;
            StringBuilder seatLabel = new StringBuilder();
            seatLabel.append(group.fromNumber);
            // A range is built only for multi-seat groups, and the same size test then picks the
            // plural or the singular row-seat format.
            if (group.size() > 1) {
                seatLabel.append("-").append(group.toNumber);
            }

            if (group.size() > 1) {
                sb.append(stringResources.getString(R.string.seat_format_row_seats, rowLabel, seatLabel));
            } else {
                sb.append(stringResources.getString(R.string.seat_format_row_seat, rowLabel, seatLabel));
            }
        }

        return sb.toString();
    }
}
