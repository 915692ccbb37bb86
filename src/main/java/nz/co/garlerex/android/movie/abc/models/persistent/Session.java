/*
 * An ORMLite table row for one session, tied to its booking row.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * A stored session of a stored booking.
 */
@Deprecated
public class Session {
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * Only the booking's id is stored; a read sets no other field of it.
     */
    @DatabaseField(foreign = true)
    public Booking booking;

    @DatabaseField
    public String cinemaId;

    @DatabaseField
    public String filmId;

    @DatabaseField
    public String sessionId;

    @DatabaseField
    public Date showtime;

    public Session() { }
}
