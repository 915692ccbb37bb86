/*
 * Holds one link between a film id and a person id, tagged with a person type and carrying its own
 * ID. The public fields use PascalCase names, and getId and setId read and write the field ID.
 */
package nz.co.garlerex.android.movie.abc.models;

public class FilmPersonLink {
    public String FilmId;
    public String ID;
    public String PersonId;
    public String PersonType;

    public String getFilmId() {
        return FilmId;
    }

    public String getId() {
        return ID;
    }

    public String getPersonId() {
        return PersonId;
    }

    public String getPersonType() {
        return PersonType;
    }

    public void setFilmId(String filmId) {
        FilmId = filmId;
    }

    public void setId(String id) {
        ID = id;
    }

    public void setPersonId(String personId) {
        PersonId = personId;
    }

    public void setPersonType(String personType) {
        PersonType = personType;
    }
}
