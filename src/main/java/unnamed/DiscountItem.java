package unnamed;

/**
 * A discount code applied to one ticket of the order, as the apply-discounts request carries it.
 */
public class DiscountItem {

    public String DiscountCode;
    public Integer ItemId;
}
