/*
 * Carries the key of the setting that changed.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class SettingsUpdatedEvent {
    public final String key;

    public SettingsUpdatedEvent(String key) {
        this.key = key;
    }
}
