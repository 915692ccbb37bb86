package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

/**
 * The stored customer that a stored booking refers to.
 */
@Deprecated
public class Customer {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String firstName;

    @DatabaseField
    public String lastName;

    @DatabaseField
    public String email;

    @DatabaseField
    public String phone;

    public Customer() { }
}
