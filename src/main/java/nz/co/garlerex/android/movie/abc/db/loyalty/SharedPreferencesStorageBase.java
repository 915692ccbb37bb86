package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * The SharedPreferencesStorageBase class provides a common base for communicating with SharedPreferences storage for
 * storing and retrieving sets of preference data.
 *
 * Items are serialized to strings and stored as a string set under the storage key, and deserialized into the model
 * class when read back.
 *
 */
public abstract class SharedPreferencesStorageBase<T> {

    public final Context mContext;
    public SharedPreferences mSharedPrefs;

    @Inject
    public SharedPreferencesStorageBase(Context context) {
        this.mContext = context;
    }

    /**
     * Merges the new items with the stored ones and rewrites the whole set. Duplicates collapse
     * according to the model's equals and hashCode.
     */
    public void addItems(List<T> serializedSubject) {
        Set<T> prefsList = getAll();

        if (prefsList == null) {
            prefsList = new LinkedHashSet<>();
        }

        prefsList.addAll(serializedSubject);

        Set<String> prefsLines = new LinkedHashSet<>();

        for (T subject : prefsList) {
            prefsLines.add(Json.serialize(subject));
        }

        putLines(prefsLines);
    }

    /**
     * Returns null, not an empty set, when nothing is stored. If any line fails to deserialize,
     * the whole stored set is removed and null is returned.
     */
    public Set<T> getAll() {
        try {
            Set<String> lines = getLines();
            if (lines == null || lines.isEmpty()) {
                return null;
            }

            Set<T> result = new LinkedHashSet<>();

            for (String line : lines) {
                result.add((T) Json.parse(line, modelClass()));
            }

            return result;
        } catch (Exception e) {
            removeAll();
            return null;
        }
    }

    private Set<String> getLines() {
        Set<String> lines = getPrefs().getStringSet(storageKey(), null);
        return lines;
    }

    private void putLines(Set<String> prefsLines) {
        // Save the lines to prefs.
        getPrefs().edit().putStringSet(storageKey(), prefsLines).apply();
    }

    /**
     * Opened lazily so the abstract storageFileName is not called during construction. The
     * application context avoids holding the caller's context.
     */
    public SharedPreferences getPrefs() {
        if (mSharedPrefs == null) {
            mSharedPrefs = mContext.getApplicationContext().getSharedPreferences(storageFileName(), Context.MODE_PRIVATE);
        }
        return mSharedPrefs;
    }

    public void removeAll() {
        getPrefs().edit().remove(storageKey()).apply();
    }

    public int size() {
        // Calls getAll twice when data exists, deserializing everything both times.
        return getAll() != null ? getAll().size() : 0;
    }

    public abstract String storageFileName();

    public abstract String storageKey();

    public abstract Class modelClass();
}
