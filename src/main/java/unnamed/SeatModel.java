package unnamed;

import java.util.List;

/**
 * One seat of the seat plan as seat selection sees it: where it is, its labels, the status the
 * plan gave it and its status now. A seat the user has picked is Reserved.
 */
public class SeatModel {
    public final RowModel parentRow;
    public final String label;
    public final int rowIndex;
    public final int columnIndex;
    public final SeatStatus originalSeatStatus;
    public final SeatStyle seatStyle;
    public final List<SeatCoordinates> seatsInGroup;
    public SeatStatus status;

    public SeatModel(RowModel parentRow, String label, int rowIndex, int columnIndex, SeatStatus originalSeatStatus,
                     SeatStyle seatStyle, List<SeatCoordinates> seatsInGroup) {
        this.parentRow = parentRow;
        this.label = label;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.originalSeatStatus = originalSeatStatus;
        this.seatStyle = seatStyle;
        this.seatsInGroup = seatsInGroup;
        this.status = originalSeatStatus;
    }

    public RowModel getParentRow() {
        return parentRow;
    }

    public String getLabel() {
        return label;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public SeatStatus getOriginalSeatStatus() {
        return originalSeatStatus;
    }

    public SeatStatus getCurrentStatus() {
        return status;
    }

    public void setStatus(SeatStatus status) {
        this.status = status;
    }

    public SeatStyle getSeatStyle() {
        return seatStyle;
    }

    /**
     * The other seats of the sofa this seat belongs to; null or empty for a single seat.
     */
    public List<SeatCoordinates> getSeatsInGroup() {
        return seatsInGroup;
    }

    public boolean isSelected() {
        return status == SeatStatus.Reserved;
    }

    public boolean getIsInSeatDeliveryEnabled() {
        return parentRow.getParentArea().getParentAreaCategory().isInSeatDeliveryEnabled();
    }
}
