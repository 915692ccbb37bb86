package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of an area of the seat plan, with its seats.
 */
public class RowModel {
    public final SeatArea parentArea;
    public final String label;
    public final List<SeatModel> seats = new ArrayList<>();

    public RowModel(SeatArea parentArea, String label) {
        this.parentArea = parentArea;
        this.label = label;
    }

    public SeatArea getParentArea() {
        return parentArea;
    }

    public String getLabel() {
        return label;
    }

    public List<SeatModel> getSeats() {
        return seats;
    }

    /**
     * The seat in the given column, or null where the row has none (an aisle or the row's end).
     */
    public SeatModel getSeatAtColumn(int columnIndex) {
        for (SeatModel seat : seats) {
            if (seat.getColumnIndex() == columnIndex) {
                return seat;
            }
        }
        return null;
    }
}
