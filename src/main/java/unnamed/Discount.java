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
    public Integer MaxAvailable;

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

    /** How many tickets may take this discount in one order, as the service sends it; may be null. */
    public Integer getMaxAvailable() {
        return MaxAvailable;
    }

    public void setMaxAvailable(Integer maxAvailable) {
        MaxAvailable = maxAvailable;
    }
}
