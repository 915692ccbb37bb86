package unnamed;

import java.util.List;

/**
 * Where and how an ordered concession is to be delivered: the seats to bring it to and the
 * member's comment.
 */
public class ConcessionDeliveryInfo {

    public String Comment;
    public List<SeatSelection> Seats;

    /**
     * One seat to deliver to, by its row and seat labels and its place on the seat plan.
     */
    public static class SeatSelection {

        public final String RowId;
        public final String SeatNumber;
        public final Integer AreaNumber;
        public final Integer ColumnIndex;
        public final Integer RowIndex;

        public SeatSelection(String rowId, String seatNumber, Integer areaNumber, Integer columnIndex, Integer rowIndex) {
            this.RowId = rowId;
            this.SeatNumber = seatNumber;
            this.AreaNumber = areaNumber;
            this.ColumnIndex = columnIndex;
            this.RowIndex = rowIndex;
        }

        public String getRowId() {
            return RowId;
        }

        public String getSeatNumber() {
            return SeatNumber;
        }

        public Integer getAreaNumber() {
            return AreaNumber;
        }

        public Integer getColumnIndex() {
            return ColumnIndex;
        }

        public Integer getRowIndex() {
            return RowIndex;
        }
    }
}
