package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import java.util.Set;

/**
 * Posted when the filter closes with other session attributes chosen than when it opened.
 */
public class ExperienceFilterChangedEvent {
    public final Set<String> previousAttributes;
    public final Set<String> attributes;

    public ExperienceFilterChangedEvent(Set<String> previousAttributes, Set<String> attributes) {
        this.previousAttributes = previousAttributes;
        this.attributes = attributes;
    }
}
