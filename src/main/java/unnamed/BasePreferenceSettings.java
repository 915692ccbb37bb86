package unnamed;

/**
 * The base of the preferences the loyalty service's OData feed lists. The app reads only what
 * PreferenceSettings adds.
 */
public class BasePreferenceSettings {
}
