package nz.co.garlerex.android.movie.abc;

import nz.co.garlerex.android.movie.abc.models.Location;

/**
 * The device's location, as far as the app knows it.
 */
public interface LocationService {

    /**
     * The distance in meters between the two points.
     */
    float getDistance(Location location1, Location location2);

    boolean hasLocation();

    boolean isAvailable();

    Location getLastKnownLocation();
}
