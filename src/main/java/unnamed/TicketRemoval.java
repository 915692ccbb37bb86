package unnamed;

/**
 * Tickets to take out of one session of the order.
 */
public class TicketRemoval {
    public long SessionId;
    public long[] Tickets;
    public int[] PackageTicketIds;
}
