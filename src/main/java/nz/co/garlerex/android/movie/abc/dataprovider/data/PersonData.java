/*
 * Keeps people in a hash map keyed by their id; lookups return null for an unknown id.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Person;

/**
 * Stores people by their id
 */
public class PersonData {

    public Map<String, Person> mData = new HashMap<>();

    public Person getPersonById(String id) {
        return mData.get(id);
    }

    public void putPerson(Person person) {
        mData.put(person.getId(), person);
    }

    /**
     * Adds to the existing entries without clearing them, and a repeated id keeps the last person
     * given.
     */
    public void setData(List<Person> people) {
        for (Person person : people) {
            mData.put(person.getId(), person);
        }
    }

}
