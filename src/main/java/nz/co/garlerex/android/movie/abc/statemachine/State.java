/*
 * Steps that the flow configurations use as map keys and transition targets. The purchases flow
 * uses the booking entries, and the others use the ticket and concession ones.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum State {
    NONE,
    FILM_LIST,
    CINEMA_LIST,
    CINEMA_LIST_CONCESSIONS,
    CINEMA_SESSION_SELECTION,
    FILM_SESSION_SELECTION,
    CONCESSION_GRID,
    TICKET_LIST,
    SIGN_IN_PAGE,
    SEAT_SELECTION,
    CONCESSION_LIST_OPTIONS,
    CONCESSION_DELIVERY_OPTIONS,
    CONCESSION_SCANNER,
    CUSTOMER_DETAIL,
    PAYMENT_LIST,
    SUCCESS,
    PAY_WITH_POINTS,
    PAST_PURCHASES,
    BOOKING_LIST,
    BOOKING_DETAIL,
    LINKED_BOOKING_DETAIL
}
