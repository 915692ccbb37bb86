/*
 * Builds the text for a film detail header from one booking. The title lists the ticket counts of
 * the booking's first session. The detail block stacks film title, rating, showtime, screen and
 * seats, and a booking fee note, all taken from the Booking given at construction.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.Ticket;

import unnamed.DateTimeFormatting;
import unnamed.NullSafeStringUtils;

public class BookingInfoDetailProvider implements FilmDetailProvider {
    public final Booking mBooking;
    public final IContextProvider contextProvider;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;
    public final StringResources stringResources;

    public BookingInfoDetailProvider(Booking booking, IContextProvider contextProvider, CurrencyDisplayFormatting currencyDisplayFormatting,
                                     StringResources stringResources) {
        this.mBooking = booking;
        this.contextProvider = contextProvider;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.stringResources = stringResources;
    }

    @Override
    public String getFilmTitle(Film film) {
        StringBuilder sb = new StringBuilder();
        // The booking must hold at least one session here, because get(0) on an empty list throws;
        // getFilmDetail, by contrast, checks the size first.
        Session session = mBooking.sessions.get(0);
        for (Ticket ticket : session.getTickets()) {
            // Ticket types with a zero count add neither text nor a separator; if every count is
            // zero, the title is an empty string.
            if (ticket.ticketCount == 0) continue;

            // A separator goes before every entry but the first, so two ticket types give count
            // text, separator, count text.
            if (sb.length() > 0) {
                sb.append(stringResources.getString(R.string.booking_ticket_separator));
            }

            String ticketDisplay = stringResources.getString(R.string.booking_ticket_count, ticket.ticketCount, ticket.description);
            sb.append(ticketDisplay);
        }

        return sb.toString();
    }

    @Override
    public String getFilmDetail(Film film) {

        StringBuilder sb = new StringBuilder();
        sb.append(film.getTitle());
        sb.append("\n");

        if (!NullSafeStringUtils.isEmpty(film.getRating())) {
            sb.append(film.getRating());
            sb.append("\n");
        }

        // Tracks whether the screen and seats line is still empty; it decides both the seat
        // separator and how many newlines come before the fee.
        boolean isFirst = true;

        Session session = mBooking.sessions.size() > 0 ? mBooking.sessions.get(0) : null;
        if (session != null) {
            sb.append(DateTimeFormatting.formatTime(contextProvider.getApplicationContext(), session.getShowtime()));
            sb.append("\n");
            isFirst = true;

            if (!NullSafeStringUtils.isEmpty(session.getScreenName())) {
                sb.append(session.getScreenName());
                isFirst = false;
            }

            List<Seat> seats = session.getSeats();
            if (seats != null && seats.size() > 0) {
                if (!isFirst) {
                    sb.append(stringResources.getString(R.string.booking_seat_separator));
                }
                isFirst = false;

                // Two or more seats use the plural format string and one seat uses the singular
                // one; both take the same formatted seat list.
                if (seats.size() > 1) {
                    sb.append(stringResources.getString(R.string.booking_seats_format,
                            SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats)));
                } else {
                    sb.append(stringResources.getString(R.string.booking_seat_format,
                            SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats)));
                }
            }
        }

        if (mBooking.bookingFeeCents > 0) {
            // A screen or seats line has no trailing newline, so one is added first and the next
            // newline leaves a blank line before the fee. Without that line the text already ends
            // in a newline, for example after the showtime, so only one more is added.
            if (!isFirst) {
                sb.append("\n");
            }

            sb.append("\n");

            // The fee is formatted with the cinema id when the booking has a cinema, and with null
            // otherwise.
            String bookingFee = currencyDisplayFormatting.formatCurrency(mBooking.cinema != null ? mBooking.cinema.getId() : null, mBooking.bookingFeeCents);
            sb.append("* ");
            sb.append(stringResources.getString(R.string.order_total_booking_fee, bookingFee));
        }

        return sb.toString();
    }

    @Override
    public int getMaxLines() {
        return 0;
    }

}
