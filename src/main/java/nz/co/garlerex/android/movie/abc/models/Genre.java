/*
 * Plain data holder for a genre's id, description and name, exposed both as public fields and
 * through getters and setters that assign without checks.
 */
package nz.co.garlerex.android.movie.abc.models;

public class Genre {

    public static final String Uri = "FilmGenres";

    public String ID;
    public String Description;
    public String Name;

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
