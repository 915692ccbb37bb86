/*
 * An ORMLite table row for one seat, tied to its session row.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

/**
 * A stored seat of a stored session.
 */
@Deprecated
public class Seat {
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * ORMLite stores only the session's id; a read leaves its other fields unset.
     */
    @DatabaseField(foreign = true)
    public Session session;

    @DatabaseField
    public String areaName;

    @DatabaseField
    public String rowId;

    @DatabaseField
    public String seatNumber;

    public Seat() { }
}
