package unnamed;

/**
 * A discount a menu item offers. DiscountType 0 is a loyalty recognition bought with points, up
 * to MaxQuantity; any other type brings the price down to PriceToUseInCents.
 */
public class ConcessionDiscountInfo {

    public String Code;
    public Integer PriceToUseInCents;
    public int DiscountType;
    public double DiscountValue;
    public Double PointsCost;
    public Integer MaxQuantity;
}
