package unnamed;

/**
 * The ticketing service's view of the order being built: its cinema, its sessions with their
 * tickets, its concessions and booking fee, and the deals it suggests. Responses that change the
 * order carry it back whole.
 */
public class Order {
    public String CinemaId = null;
    public OrderSession[] Sessions = null;
    public ConcessionOrderItem[] Concessions = null;
    public SuggestedDealEntity[] SuggestedDeals = null;
    public int TotalOrderCount;
    public Integer BookingFeeValueCents = null;
}
