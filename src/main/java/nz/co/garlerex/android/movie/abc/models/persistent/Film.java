package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

/**
 * A stored film. Its fields carry the names of the app's Film, onto which it is mapped.
 */
@Deprecated
public class Film {
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String rating;

    @DatabaseField
    public Integer runTime;

    @DatabaseField
    public String synopsis;

    public Film() { }
}
