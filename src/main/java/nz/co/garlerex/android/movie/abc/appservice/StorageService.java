/*
 * Persists any object as JSON text in a single JsonBlob table through ORMLite, keyed by an id
 * built from a class name and a caller-chosen object id. Reads parse the stored JSON back into the
 * requested class, and writes either insert a new row or update the existing one.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.models.persistent.JsonBlob;

import org.joda.time.DateTime;
import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

public class StorageService {

    public VistaDbHelper mDbHelper;

    @Inject
    public StorageService(VistaDbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    /**
     * Returns null when no row matches or when a SQLException occurs. The lookup uses
     * klass.getName(), so the class passed in must be the runtime class the object was stored
     * with.
     */
    public <T> T retrieveObject(Class<T> klass, String objectId) {
        try {
            Dao<JsonBlob, String> dao = mDbHelper.getDao(JsonBlob.class);
            JsonBlob blob = dao.queryForId(JsonBlob.generateId(klass.getName(), objectId));

            if (blob == null) return null;

            return Json.parse(blob.json, klass);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Loads every blob whose objectType equals the class name; gives an empty list when there are
     * none and null on a SQLException.
     */
    public <T> List<T> retrieveObjects(Class<T> klass) {
        try {
            Dao<JsonBlob, String> dao = mDbHelper.getDao(JsonBlob.class);
            List<JsonBlob> blobs = dao.queryForEq("objectType", klass.getName());
            List<T> results = new ArrayList<>();
            for (JsonBlob blob : blobs) {
                 results.add(Json.parse(blob.json, klass));
            }

            return results;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The id comes from the object's runtime class name. A SQLException here is rethrown as a
     * RuntimeException, unlike in the read methods.
     */
    public void storeObject(Object obj, String objectId) {
        try {
            Dao<JsonBlob, String> dao = mDbHelper.getDao(JsonBlob.class);

            String id = JsonBlob.generateId(obj.getClass().getName(), objectId);
            JsonBlob blob = dao.queryForId(id);
            String json;

            if (blob == null) {
                blob = new JsonBlob();
                blob.objectType = obj.getClass().getName();
                blob.objectId = objectId;
                blob.id = id;
                blob.json = Json.serialize(obj);

                dao.create(blob);
            } else {
                blob.json = Json.serialize(obj);
                // Only updates set modifiedOn; new rows leave it as JsonBlob initialises it.
                blob.modifiedOn = new DateTime();

                dao.update(blob);
            }

            json = blob.json;

        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
