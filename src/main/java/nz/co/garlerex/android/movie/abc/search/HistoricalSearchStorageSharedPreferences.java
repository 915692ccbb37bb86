/*
 * Persists a history as one JSON string under a single key in a private SharedPreferences store.
 * The Context is injected during construction, and the preferences are opened lazily on first
 * access and then reused.
 */
package nz.co.garlerex.android.movie.abc.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

public class HistoricalSearchStorageSharedPreferences implements IHistoricalSearchStorage {

    public final String storageFileName;
    public String storageKey;

    public SharedPreferences sharedPreferences;

    @Inject
    public Context context;

    public HistoricalSearchStorageSharedPreferences(String storagePreferencesFileName, String storagePreferencesKey){
        storageFileName = storagePreferencesFileName;
        storageKey = storagePreferencesKey;
        // Must run in the constructor, because getPrefs dereferences the injected context; before
        // injection the field is null.
        Injection.getInjector().injectMembers(this);
    }

    public SharedPreferences getPrefs() {
        if (sharedPreferences == null) {
            // Uses the application context, so the cached preferences do not hold on to a
            // shorter-lived context.
            sharedPreferences = context.getApplicationContext().getSharedPreferences(storageFileName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    @Override
    public HistoricalSearchModel[] retrieve() {
        // A missing key yields an empty array, so a new install starts with no history.
        String historicalSearchesJson = getPrefs().getString(storageKey, null);
        if (historicalSearchesJson != null) {
            return Json.parse(historicalSearchesJson, HistoricalSearchModel[].class);
        } else {
            return new HistoricalSearchModel[0];
        }
    }

    @Override
    public void store(HistoricalSearchModel[] historicalSearches) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // this call does not block.
        getPrefs().edit().putString(storageKey, Json.serialize(historicalSearches)).apply();
    }
}
