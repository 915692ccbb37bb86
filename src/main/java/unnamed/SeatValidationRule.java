package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule a picked seat must meet once the user has finished picking.
 */
public interface SeatValidationRule {

    boolean seatIsValid(SeatModel seat);

    /**
     * The seat next to the given one in its row, dir columns away, or null at an aisle or the
     * row's end.
     */
    static SeatModel neighbour(SeatModel seat, int dir) {
        return seat.getParentRow().getSeatAtColumn(seat.getColumnIndex() + dir);
    }

    /**
     * The other seats of the seat's sofa (its group), as far as its area category holds them.
     */
    static List<SeatModel> groupOf(SeatModel seat) {
        List<SeatModel> group = new ArrayList<>();
        if (seat.getSeatsInGroup() == null) {
            return group;
        }
        for (SeatCoordinates position : seat.getSeatsInGroup()) {
            for (SeatArea area : seat.getParentRow().getParentArea().getParentAreaCategory().getAreas()) {
                if (area.getAreaNumber() != position.AreaNumber) {
                    continue;
                }
                for (RowModel row : area.getRows()) {
                    SeatModel other = row.getSeatAtColumn(position.ColumnIndex);
                    if (other != null && other != seat && other.getRowIndex() == position.RowIndex) {
                        group.add(other);
                    }
                }
            }
        }
        return group;
    }

    /**
     * Free: nobody holds it and it is not picked.
     */
    static boolean isFree(SeatModel seat) {
        SeatStatus status = seat.getCurrentStatus();
        return status == SeatStatus.Empty || status == SeatStatus.Special || status == SeatStatus.Companion;
    }

    /**
     * True when on one side of the seat exactly one free seat is followed by a seat that the
     * condition accepts (null standing for an aisle or the row's end).
     */
    static boolean leavesSingleSeat(SeatModel seat, com.google.common.base.Predicate<SeatModel> beyond) {
        for (int dir = -1; dir <= 1; dir += 2) {
            SeatModel next = neighbour(seat, dir);
            if (next != null && isFree(next) && beyond.apply(neighbour(seat, 2 * dir))) {
                return true;
            }
        }
        return false;
    }
}
