package unnamed;

/**
 * A discount to apply to one ticket of the order, by the ticket's id.
 */
public class TicketDiscount {
    public String DiscountCode;
    public int ItemId;
}
