package unnamed;

import org.joda.time.DateTime;

/**
 * A reward a loyalty member can redeem (a concession, a ticket type, a discount or an advance
 * booking), how it is priced, and the last date it is available.
 */
public class LoyaltyMemberItem {
    public String RecognitionID;
    public String Name;
    public String Description;
    public Recognition PricingStructure;
    public DateTime LatestDateAvail;
    public ItemType ItemType;

    public enum ItemType {
        CONCESSION,
        TICKET_TYPE,
        DISCOUNT,
        ADVANCE_BOOKING
    }
}
