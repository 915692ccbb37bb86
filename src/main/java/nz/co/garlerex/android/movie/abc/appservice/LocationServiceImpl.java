package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LocationChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.crashreporting.CrashReporter;
import nz.co.garlerex.android.movie.abc.models.Location;

import com.google.inject.Inject;
import androidx.core.content.ContextCompat;

/**
 * Provides access to a cached version of the last known location.
 */
public class LocationServiceImpl implements LocationListener, LocationService {

    public final BusInterface bus;
    public final Context context;
    public final Criteria criteria;
    public final CrashReporter crashReporter;
    public final LocationManager locationManager;

    public Location lastLocation;

    @Inject
    public LocationServiceImpl(ContextWrapper context, CrashReporter crashReporter, BusInterface bus) {

        this.context = context;
        this.crashReporter = crashReporter;
        this.bus = bus;


        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        criteria.setSpeedRequired(false);

        // Registered once at construction; nothing in this class unregisters it.
        this.bus.register(this);
    }

    /**
     * Returns the distance in meters between the two supplied points.
     */
    @Override
    public float getDistance(Location location1, Location location2) {

        // The provider name is left empty because only the coordinates feed distanceTo, which
        // returns meters.
        android.location.Location a = new android.location.Location("");
        a.setLatitude(location1.getLatitude());
        a.setLongitude(location1.getLongitude());

        android.location.Location b = new android.location.Location("");
        b.setLatitude(location2.getLatitude());
        b.setLongitude(location2.getLongitude());

        return a.distanceTo(b);
    }

    /**
     * Get the last known location of the device. It is possible that the location returned is
     * out of date however it will likely be close enough to be useful.
     * <p/>
     * If the best location found does not meet the supplied criteria, a single location update
     * is requested.
     *
     * @param minAccuracy The accuracy above which a new location update is requested
     * @param minTime     The fix time a location must be newer than to be preferred
     */
    public Location getLastKnownLocation(int minAccuracy, long minTime) {

        Location location = null;

        // Long.MIN_VALUE lets any fix win the stale-fix branch; Float.MAX_VALUE in bestAccuracy
        // means no fix newer than minTime has been found yet.
        long bestTime = Long.MIN_VALUE;
        float bestAccuracy = Float.MAX_VALUE;

        // Check the last locations of each provider, and try to return location  with best precision/captureTime  ratio

        for (String provider : locationManager.getAllProviders()) {

            // Without fine-location permission no provider is read, so the result stays null.
            android.location.Location target = null;
            if (hasPermission()) {
                target = locationManager.getLastKnownLocation(provider);
            }
            if (target != null) {

                float accuracy = target.getAccuracy();
                long time = target.getTime();

                // Time is OK, precision is better
                if (time > minTime && accuracy < bestAccuracy) {
                    // A newer fix is chosen by accuracy alone, so it replaces any stale fallback
                    // even if it is less accurate.
                    location = new Location(target.getLatitude(), target.getLongitude());
                    bestAccuracy = accuracy;
                    bestTime = time;
                }

                // Time is not OK and no accurate location found yet, but time is better
                else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                    // Stale fixes are kept only until a newer-than-minTime fix appears; then the
                    // newest stale one wins. A fix timed exactly at minTime matches neither
                    // branch.
                    location = new Location(target.getLatitude(), target.getLongitude());
                    bestTime = time;
                }
            }
        }

        // Request a single location update from the services, if criteria not met
        if ((bestTime < minTime || bestAccuracy > minAccuracy) && hasPermission()) {
            // Requested when the best fix is not newer than minTime or its accuracy exceeds
            // minAccuracy; the result arrives through onLocationChanged on the main looper. An
            // IllegalArgumentException is reported rather than thrown, and the possibly stale
            // location is still returned.
            try {
                locationManager.requestSingleUpdate(criteria, this, Looper.getMainLooper());
            } catch (IllegalArgumentException e) {
                crashReporter.sendException(e);
            }
        }

        // A null result leaves the previous cached lastLocation in place.
        if (location != null) {
            lastLocation = location;

            String.format("Last known location: %f, %f", location.getLatitude(), location.getLongitude());
        }

        return lastLocation;
    }

    private boolean hasPermission() {
        // Only fine-location permission is checked; 0 counts as granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * Returns whether the service currently has a location.
     *
     * @return true if the service currently has a location.
     */
    @Override
    public boolean hasLocation() {
        return lastLocation != null;
    }

    /**
     * Returns whether at least one method of determining the user's current location is available.
     *
     * @return true if at least one location provider is enabled.
     */
    @Override
    public boolean isAvailable() {

        // True on the first enabled provider; false when no providers are listed.
        boolean isAvailable = false;

        for (String provider : locationManager.getAllProviders()) {
            if (locationManager.isProviderEnabled(provider)) {
                isAvailable = true;
                break;
            }
        }

        return isAvailable;
    }

    /**
     * Returns the most recently known location.
     *
     * @return the most recently known location.
     */
    @Override
    public Location getLastKnownLocation() {
        // 500 is compared against fix accuracy in meters; minTime is the current time less
        // 1000 * 60 * 15 ms (15 minutes), used as the fix-time threshold.
        return getLastKnownLocation(500, System.currentTimeMillis() - (1000 * 60 * 15));
    }

    /**
     * Posts the new location on the bus.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {

        String.format("Location changed to %f, %f", location.getLatitude(), location.getLongitude());

        // lastLocation is not updated here; only getLastKnownLocation sets it.
        bus.post(new LocationChangedEvent(location));
    }

    @Override
    public void onProviderDisabled(String provider) {

        String.format("Location provider '%s' disabled", provider);
    }

    @Override
    public void onProviderEnabled(String provider) {

        String.format("Location provider '%s' enabled", provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

        String.format("Location provider '%s' status changed: %d", provider, status);
    }

}
