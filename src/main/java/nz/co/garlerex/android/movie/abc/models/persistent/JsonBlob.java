/*
 * Keeps a JSON string per object, keyed by a type name and an object id joined into the primary
 * key. Every generateId overload ends in the String version, taking the class name from either an
 * instance or a Class. createdOn and modifiedOn start out equal.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import org.joda.time.DateTime;

public class JsonBlob {
    public static String generateId(String objectType, String objectId) {
        // For example, ("com.example.Movie", "42") gives "com.example.Movie:42". A null objectId
        // yields the text "null" after the colon.
        return String.format("%s:%s", objectType, objectId);
    }

    public static String generateId(Object object, String objectId) {
        // Uses the runtime class, so a subclass instance yields the subclass name. A null object
        // throws NullPointerException.
        return generateId(object.getClass().getName(), objectId);
    }

    public static <T> String generateId(Class<T> type, String objectId) {
        return generateId(type.getName(), objectId);
    }

    @DatabaseField(id = true, canBeNull = false)
    public String id;

    @DatabaseField(index = true, canBeNull = false)
    public String objectType;

    @DatabaseField(index = true, canBeNull = false)
    public String objectId;

    @DatabaseField(dataType = DataType.DATE_TIME, canBeNull = false)
    public DateTime createdOn;

    @DatabaseField(dataType = DataType.DATE_TIME, canBeNull = false)
    public DateTime modifiedOn;

    @DatabaseField
    public String json;

    public JsonBlob() {
        this.createdOn = new DateTime();
        this.modifiedOn = this.createdOn;
    }
}
