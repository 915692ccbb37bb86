package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

/**
 * A stored cinema. Its fields carry the names of the app's Cinema, onto which it is mapped.
 */
@Deprecated
public class Cinema {
    @DatabaseField(id = true)
    public String Id;

    @DatabaseField
    public String Name;

    @DatabaseField
    public String Address1;

    @DatabaseField
    public String Address2;

    @DatabaseField
    public String City;

    @DatabaseField
    public Double Latitude;

    @DatabaseField
    public Double Longitude;

    @DatabaseField
    public String PhoneNumber;

    public Cinema() { }
}
