/*
 * Carries the cinema id sets from before and after a filter change, so subscribers can compare the
 * two.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import java.util.Set;

public class FilterCinemasChangedEvent {
    public final Set<String> previousCinemaIds;
    public final Set<String> cinemaIds;

    public FilterCinemasChangedEvent(Set<String> previousCinemaIds, Set<String> cinemaIds) {
        this.previousCinemaIds = previousCinemaIds;
        this.cinemaIds = cinemaIds;
    }
}
