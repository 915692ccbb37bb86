package unnamed;

/**
 * A seat chosen in an order: where it is in the seat plan (area, row and column index), its
 * labels for display, and its status when the plan was loaded (status) and now (currentStatus).
 */
public class Seat3 {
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
}
