package unnamed;

/**
 * One line of the add-tickets request: a ticket type and how many of it, with the barcode, area
 * category, loyalty recognition or third-party membership a ticket may carry.
 */
public class ConnectTicketType {

    public String TicketTypeCode;
    public int Qty;
    public int PriceInCents;
    public Integer BookingFeeOverride;
    public Integer OptionalAreaCatSequence;
    public String OptionalAreaCategoryCode;
    public String OptionalBarcode;
    public String OptionalBarcodePin;
    public String LoyaltyRecognitionId;
    public ThirdPartyMemberScheme ThirdPartyMemberScheme;
}
