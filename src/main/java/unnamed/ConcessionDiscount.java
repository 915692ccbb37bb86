package unnamed;

/**
 * A discount code applied to a quantity of one concession item, as the apply-discounts request
 * carries it.
 */
public class ConcessionDiscount {

    public String DiscountCode;
    public Integer ItemId;
    public Integer Quantity;
}
