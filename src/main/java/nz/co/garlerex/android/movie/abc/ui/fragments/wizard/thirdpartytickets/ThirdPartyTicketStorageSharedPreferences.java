/*
 * Saves a string array for each key as JSON in a single private SharedPreferences file, which is
 * opened lazily on first use. A missing key reads back as an empty array.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

public class ThirdPartyTicketStorageSharedPreferences implements IThirdPartyTicketStorage {
    public static final String storageFileName = "ThirdPartyTicketStorageSharedPreferences";

    public SharedPreferences sharedPreferences;

    public Context context;

    @Inject
    public ThirdPartyTicketStorageSharedPreferences(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        // This removes every key in the file, so the saved numbers for all ticket types go at
        // once. apply writes the change asynchronously.
        getPrefs().edit().clear().apply();
    }

    public SharedPreferences getPrefs() {
        // The check is repeated inside the lock, so two threads racing here open the file only
        // once. The application context is used, so the preferences are not tied to any activity.
        if (sharedPreferences == null) {
            synchronized (this) {
                if (sharedPreferences != null) {
                    return sharedPreferences;
                }

                sharedPreferences
                        = context.getApplicationContext()
                        .getSharedPreferences(storageFileName, Context.MODE_PRIVATE);
            }
        }

        return sharedPreferences;
    }

    @Override
    public String[] retrieve(String key) {
        String data = getPrefs().getString(key, null);

        if (data != null) {
            return Json.parse(data, String[].class);
        }

        // A missing key gives an empty array, never null, so callers such as Arrays.asList can
        // wrap the result directly.
        return new String[0];
    }

    @Override
    public void store(String key, String[] data) {
        // The whole array stored under the key is replaced, not merged with what was there.
        getPrefs().edit().putString(key, Json.serialize(data)).apply();
    }
}
