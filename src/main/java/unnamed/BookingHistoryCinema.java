package unnamed;

/**
 * A cinema as the booking-history service returns it: its name and the description that holds
 * its parking information.
 */
public class BookingHistoryCinema {

    public String Name;
    public String mDescription;

    public String getName() {
        return Name;
    }

    public String getmDescription() {
        return mDescription;
    }
}
