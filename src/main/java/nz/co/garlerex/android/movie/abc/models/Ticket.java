package nz.co.garlerex.android.movie.abc.models;

/**
 * Tickets of one type in a booked session: their count and the price of each.
 */
public class Ticket {
    public String ticketTypeCode;
    public String description;
    public long priceInCents;
    public long undiscountedPriceInCents;
    public Double loyaltyPointsCost;
    public int ticketCount;

    /**
     * The price of all tickets of this type, e.g. two at 1250 give 2500.
     */
    public int calculateFinalPriceInCents() {
        return (int) (priceInCents * ticketCount);
    }
}
