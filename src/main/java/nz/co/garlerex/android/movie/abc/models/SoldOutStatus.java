/*
 * Turns an integer sold-out code into a status by its ordinal position.
 */
package nz.co.garlerex.android.movie.abc.models;

/**
 * The sold-out status of a session.
 */
public enum SoldOutStatus {
    No,
    AlmostFull,
    Full;

    /**
     * 0 maps to No, 1 to AlmostFull and 2 to Full. Null, negative or out-of-range input such as 3
     * gives null.
     */
    public static SoldOutStatus convert(Integer i) {
        if (i == null) {
            return null;
        }

        SoldOutStatus status = null;
        try {
            status = SoldOutStatus.values()[i];
        } catch (Throwable ret) {
            status = null;
        }

        return status;
    }
}
