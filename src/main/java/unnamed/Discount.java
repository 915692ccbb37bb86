package unnamed;

/**
 * A discount a ticket type offers: its code, the price it brings the ticket to, the loyalty points
 * it costs, and whether only loyalty members may take it.
 */
public class Discount {

    public String Code;
    public int PriceToUseInCents;
    public double LoyaltyPointsCost;
    public boolean IsLoyaltyOnly;

    public String getCode() {
        return Code;
    }

    public int getPriceToUseInCents() {
        return PriceToUseInCents;
    }

    public double getLoyaltyPointsCost() {
        return LoyaltyPointsCost;
    }

    public boolean getIsLoyaltyOnly() {
        return IsLoyaltyOnly;
    }
}
