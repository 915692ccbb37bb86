/*
 * Sorts cinemas nearest first by measuring each one's distance from a user location that is fixed
 * when the comparator is built. Every pair ties unless there is a user location and the filter
 * state asks for distance filtering. Cinemas with a location sort before those without one.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.Location;

public class CinemaDistanceComparator implements Comparator<Cinema> {

    public final Location userLocation;
    public final FilterState filterState;
    public LocationService locationService;

    public CinemaDistanceComparator(LocationService locationService, FilterState filterState) {
        // The last known location is read only once, here, so later changes to it do not affect
        // this comparator.
        this(locationService, filterState, locationService.getLastKnownLocation());
    }

    public CinemaDistanceComparator(LocationService locationService, FilterState filterState, Location userLocation) {
        this.locationService = locationService;
        this.userLocation = userLocation;
        this.filterState = filterState;
    }

    @Override
    public int compare(Cinema lhs, Cinema rhs) {
        if ((userLocation == null || filterState == null || !filterState.shouldFilterByDistance())) {
            return 0;
        }

        if (lhs.hasLocation() && rhs.hasLocation()) {
            // Float.compareTo orders the two distances, and equal distances tie.
            return Float.valueOf(locationService.getDistance(lhs.getLocation(), userLocation))
                .compareTo(locationService.getDistance(rhs.getLocation(), userLocation));
        } else if (lhs.hasLocation()) {
            return -1;
        } else if (rhs.hasLocation()) {
            return 1;
        }
        return 0;
    }
}
