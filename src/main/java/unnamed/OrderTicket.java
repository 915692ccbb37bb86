package unnamed;

/**
 * One ticket of an order session. A voucher or third-party ticket carries the barcode it was
 * redeemed with; an allocated ticket carries its seat.
 */
public class OrderTicket {
    public String Id = null;
    public Integer PackageId = null;
    public String TicketTypeCode = null;
    public String Description = null;
    public String AltDescription = null;
    public int PriceCents;
    public String Barcode = null;
    public String DealDefinitionId = null;
    public String LoyaltyRecognitionId = null;
    public boolean IsTicketPackage;

    public String SeatData = null;
    public String SeatRowId = null;
    public String SeatNumber = null;
    public String SeatAreaCatCode = null;
    public Integer SeatAreaNumber = null;
    public Integer SeatRowIndex = null;
    public Integer SeatColumnIndex = null;

    /**
     * Set on this device only: the ticket is to be paid with loyalty points, and, once the
     * discount is applied, it has been.
     */
    public boolean toBeFullyPaidWithPoints;
    public boolean isFullyPaidWithPoints;
}
