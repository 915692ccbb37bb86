/*
 * Adds a public preference type id field to the base preference settings.
 */
package unnamed;

public class PreferenceSettings extends BasePreferenceSettings {
    public static final String Uri = "Preferences";

    public String PreferenceTypeId;
}
