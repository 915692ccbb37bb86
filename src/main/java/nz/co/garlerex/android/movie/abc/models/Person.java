/*
 * Holds a person's id and first and last name, with getName joining the two names with a single
 * space.
 */
package nz.co.garlerex.android.movie.abc.models;

public class Person {
    public String ID;
    public String FirstName;
    public String LastName;

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getName() {
        // Both names must be non-null; the builder is sized to their lengths plus one for the
        // space, e.g. "Ann" and "Lee" give capacity 7 and "Ann Lee".
        StringBuilder stringBuilder = new StringBuilder(this.FirstName.length() + this.LastName.length() + 1);

        stringBuilder.append(this.FirstName);
        stringBuilder.append(" ");
        stringBuilder.append(LastName);

        return stringBuilder.toString();
    }
}
