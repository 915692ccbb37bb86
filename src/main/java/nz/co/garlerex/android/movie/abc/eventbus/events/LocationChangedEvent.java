/*
 * Carries the new Location, held as given; it may be null.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import android.location.Location;

public class LocationChangedEvent {
    public final Location location;

    public LocationChangedEvent(Location location) {
        this.location = location;
    }
}
