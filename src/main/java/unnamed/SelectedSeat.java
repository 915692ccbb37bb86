package unnamed;

/**
 * A seat chosen in an order: where it is in the seat plan (area, row and column index), its
 * labels for display, and its status when the plan was loaded (status) and now (currentStatus).
 */
public class SelectedSeat implements Comparable<SelectedSeat> {
    public String AreaCategoryCode;
    public Integer AreaNumber;
    public String AreaLabel;
    public Integer RowIndex;
    public Integer ColumnIndex;
    public String RowLabel;
    public String SeatLabel;
    public String SeatLabelExcludingRow;
    public Boolean IsDeliverable;
    public SeatStatus status;
    public SeatStatus currentStatus;

    /**
     * Orders by area number, then row index, then column index; a missing part sorts first.
     */
    @Override
    public int compareTo(SelectedSeat other) {
        int result = compare(AreaNumber, other.AreaNumber);
        if (result == 0) {
            result = compare(RowIndex, other.RowIndex);
        }
        return result != 0 ? result : compare(ColumnIndex, other.ColumnIndex);
    }

    private static int compare(Integer lhs, Integer rhs) {
        if (lhs == null || rhs == null) {
            return lhs == null ? (rhs == null ? 0 : -1) : 1;
        }
        return lhs.compareTo(rhs);
    }

    /**
     * Two seats are the same when they stand at the same place in the same area.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SelectedSeat && compareTo((SelectedSeat) o) == 0
                && java.util.Objects.equals(AreaCategoryCode, ((SelectedSeat) o).AreaCategoryCode);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(AreaCategoryCode, AreaNumber, RowIndex, ColumnIndex);
    }
}
