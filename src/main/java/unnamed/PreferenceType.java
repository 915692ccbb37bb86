package unnamed;

import java.util.List;

/**
 * A kind of preference the loyalty service asks members about, with the preferences of that kind.
 * The feed gives the types; their preferences are filled in from a second feed.
 */
public class PreferenceType {
    public String ID;
    public String Name;
    public List<PreferenceSettings> Preferences;
}
