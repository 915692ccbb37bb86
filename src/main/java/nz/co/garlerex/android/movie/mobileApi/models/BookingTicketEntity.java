package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * Tickets of one type in a booked session: how many, and their price each.
 */
public class BookingTicketEntity
{
    public String description;
    public int priceInCents;
    public double loyaltyPointsCost;
    public int quantity;

    public String getDescription()
    {
        return description;
    }

    public int getPriceInCents()
    {
        return priceInCents;
    }

    public double getLoyaltyPointsCost()
    {
        return loyaltyPointsCost;
    }

    public int getQuantity()
    {
        return quantity;
    }
}
