/*
 * Maps each booking source to a fixed integer. findByValue scans the constants in order and
 * returns null for a value that matches none, so callers must handle null.
 */
package nz.co.garlerex.android.movie.abc.models;

public enum BookingSource {
    LocalDevice(0),
    BookingApi(1),
    Converted_4_3_Booking(2),
    LoyaltyApi(3),
    MobileApi(4);

    public int value;

    BookingSource (int value) {
        this.value = value;
    }

    public int getValue () {
        return value;
    }

    public static BookingSource findByValue (int value) {
        for (BookingSource type : BookingSource.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }
}
