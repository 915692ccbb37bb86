/*
 * An immutable coordinate pair. equals compares both values with Double.compare, so NaN equals NaN
 * while 0.0 differs from -0.0.
 */
package nz.co.garlerex.android.movie.abc.models;

/**
 * A point given by latitude and longitude in degrees.
 */
public class Location {

    public final double latitude;
    public final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        Location other = (Location) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same bit patterns that Double.compare tells apart, so equal locations hash
        // alike; the 64-bit sum is folded to an int by XORing its halves.
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }
}
