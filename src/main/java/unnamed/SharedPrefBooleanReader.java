/*
 * Reads one boolean preference when called, so the read can be handed to any Callable-based
 * executor; the default is unboxed, so a null defaultValue throws NullPointerException at call
 * time.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SharedPrefBooleanReader implements Callable<Object> {
    public final SharedPreferences preferences;
    public final String key;
    public final Boolean defaultValue;

    public SharedPrefBooleanReader(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        return this.preferences.getBoolean(this.key, this.defaultValue.booleanValue());
    }
}
