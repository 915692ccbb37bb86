package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

/**
 * Stored tickets of one type in a stored session.
 */
@Deprecated
public class Ticket {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(foreign = true)
    public Session session;

    @DatabaseField
    public String description;

    @DatabaseField
    public int priceInCents;

    @DatabaseField
    public int ticketCount;

    public Ticket() { }
}
