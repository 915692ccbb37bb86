package unnamed;

/**
 * How concessions ordered for delivery to the seat are to be delivered: the customer's comment
 * for the staff.
 */
public class InSeatOrderDeliveryInfo {
    public String Comment;
}
