/*
 * Persists one booking as an ORMLite table row: the constructor copies purchase, transaction and
 * loyalty-member values in, and equals and hashCode compare the same twelve columns. The customer
 * reference is stored as a foreign key and is left out of both equality and hashing.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import nz.co.garlerex.android.movie.abc.models.BookingSource;

import unnamed.NullSafeStringUtils;

@Deprecated
public class Booking {

    /**
     * Sentinel of -1 cents, kept distinct from a real total of 0.
     */
    public final static int NO_TOTAL_VALUE_AVAILABLE = -1;

    public final static String BOOKING_ID_KEY = "nz.co.garlerex.android.movie.BOOKING_ID_KEY";

    /**
     * ORMLite assigns this on insert, and until then it is 0. Because equals compares it, an
     * unsaved booking (id 0) differs from its stored copy once that copy has a generated id.
     */
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * Falls back to the Vista booking id when no barcode is given.
     */
    @DatabaseField
    public String barcode;

    @DatabaseField
    public String vistaBookingId;

    @DatabaseField
    public int vistaBookingNumber;

    @DatabaseField
    public String vistaTransNumber;

    @DatabaseField
    public Date creationTime;

    @DatabaseField
    public int totalPurchaseValueCents;

    /**
     * Only the customer's id column is stored here, so after a query the other customer fields
     * stay unset unless the customer is refreshed.
     */
    @DatabaseField(foreign = true)
    public Customer customer;

    /**
     * Holds the int from BookingSource.getValue(), not the BookingSource itself.
     */
    @DatabaseField
    public int bookingSource;

    @DatabaseField
    public String loyaltyMemberId;

    @DatabaseField
    public double loyaltyPointsEarned;

    @DatabaseField
    public double loyaltyPointsRedeemed;

    @DatabaseField
    public double loyaltyPointsBalance;

    public Booking(
        String barcode, String vistaBookingId, int vistaBookingNumber, String vistaTransNumber, Date creationTime,
        int totalPurchaseValueCents, BookingSource bookingSource, String loyaltyMemberId
    )
    {
        // A barcode that NullSafeStringUtils.isEmpty reports as empty is replaced by
        // vistaBookingId. For example, barcode "" with booking id "B7" stores "B7".
        this.barcode = NullSafeStringUtils.isEmpty(barcode) ? vistaBookingId : barcode;
        this.vistaBookingId = vistaBookingId;
        this.vistaBookingNumber = vistaBookingNumber;
        this.vistaTransNumber = vistaTransNumber;
        this.creationTime = creationTime;
        this.totalPurchaseValueCents = totalPurchaseValueCents;
        // bookingSource must be non-null here, or this line throws a NullPointerException. The
        // three loyalty point fields are not set by this constructor and stay 0.0.
        this.bookingSource = bookingSource.getValue();
        this.loyaltyMemberId = loyaltyMemberId;
    }

    /**
     * ORMLite uses this no-argument constructor when it builds instances from rows, then fills the
     * fields from the columns.
     */
    public Booking() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof Booking)) return false;

        Booking other = (Booking)o;

        // Two null barcodes count as equal, and null against non-null counts as different. Each
        // reference field below follows the same pattern.
        if (barcode == null) {
            if (other.barcode != null) {
                return false;
            }
        }
        else if (!barcode.equals(other.barcode)) { return false; }

        if (bookingSource != other.bookingSource) { return false; }

        if (creationTime == null) {
            if (other.creationTime != null) {
                return false;
            }
        }
        else if (!creationTime.equals(other.creationTime)) { return false; }

        if (id != other.id) { return false; }

        if (loyaltyMemberId == null) {
            if (other.loyaltyMemberId != null) {
                return false;
            }
        }
        else if (!loyaltyMemberId.equals(other.loyaltyMemberId)) { return false; }

        if (totalPurchaseValueCents != other.totalPurchaseValueCents) { return false; }

        if (vistaBookingId == null) {
            if (other.vistaBookingId != null) {
                return false;
            }
        }
        else if (!vistaBookingId.equals(other.vistaBookingId)) {
            return false;
        }
        if (vistaBookingNumber != other.vistaBookingNumber) {
            return false;
        }
        if (vistaTransNumber == null) {
            if (other.vistaTransNumber != null) {
                return false;
            }
        }
        else if (!vistaTransNumber.equals(other.vistaTransNumber)) { return false; }

        // Boxing makes this use Double.equals, which compares bit patterns: NaN equals NaN, and
        // 0.0 differs from -0.0. This matches Double.hashCode in hashCode.
        if (!Double.valueOf(loyaltyPointsRedeemed).equals(other.loyaltyPointsRedeemed)) { return false; }
        if (!Double.valueOf(loyaltyPointsEarned).equals(other.loyaltyPointsEarned)) { return false; }
        if (!Double.valueOf(loyaltyPointsBalance).equals(other.loyaltyPointsBalance)) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same twelve fields as equals, with a multiplier of 31, so equal bookings hash
        // alike. Null fields add 0, and int overflow wraps around.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((barcode == null) ? 0 : barcode.hashCode());
        result = prime * result + bookingSource;
        result = prime * result + ((creationTime == null) ? 0 : creationTime.hashCode());
        result = prime * result + id;
        result = prime * result + ((loyaltyMemberId == null) ? 0 : loyaltyMemberId.hashCode());
        result = prime * result + totalPurchaseValueCents;
        result = prime * result + ((vistaBookingId == null) ? 0 : vistaBookingId.hashCode());
        result = prime * result + vistaBookingNumber;
        result = prime * result + ((vistaTransNumber == null) ? 0 : vistaTransNumber.hashCode());
        result = prime * result + Double.valueOf(loyaltyPointsRedeemed).hashCode();
        result = prime * result + Double.valueOf(loyaltyPointsEarned).hashCode();
        result = prime * result + Double.valueOf(loyaltyPointsBalance).hashCode();
        return result;
    }
}
