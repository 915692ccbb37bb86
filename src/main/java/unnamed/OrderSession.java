package unnamed;

/**
 * One session of an order and the tickets bought for it.
 */
public class OrderSession {
    public String CinemaId = null;
    public int SessionId;
    /**
     * False when the session's seats are not allocated, so its tickets carry no seat.
     */
    public boolean AllocatedSeating;
    public OrderTicket[] Tickets = null;
}
