package unnamed;

/**
 * Where a seat is on the seat plan: its area, and its row and column index in that area. Two
 * coordinates are equal when all three are.
 */
public class SeatCoordinates {
    public int AreaNumber;
    public int RowIndex;
    public int ColumnIndex;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeatCoordinates)) {
            return false;
        }
        SeatCoordinates that = (SeatCoordinates) other;
        return AreaNumber == that.AreaNumber && RowIndex == that.RowIndex && ColumnIndex == that.ColumnIndex;
    }

    @Override
    public int hashCode() {
        return (AreaNumber * 31 + RowIndex) * 31 + ColumnIndex;
    }
}
