package nz.co.garlerex.android.movie.abc.ui.views;

import java.util.List;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils;

/**
 * One row of a booking's seats: the row label and its seat lines. A collapsed row shows only its
 * first line until it is expanded.
 */
public class BookingRowSpec {
    public final String row;
    public final List<SeatUtils.RowLine> seats;
    public boolean expanded;

    public BookingRowSpec(String row, List<SeatUtils.RowLine> seats) {
        this.row = row;
        this.seats = seats;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
