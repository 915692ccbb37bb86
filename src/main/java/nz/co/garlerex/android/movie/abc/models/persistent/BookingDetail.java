/*
 * Stores one booking's details as an ORMLite row keyed by a caller-supplied string id, with a JSON
 * payload, an updated flag and loyalty and transaction values. The constructor stamps both
 * timestamps with the same current DateTime.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import org.joda.time.DateTime;

public class BookingDetail {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UPDATED = "updated";

    /**
     * This id is not generated, so the caller must set it before the row is created. COLUMN_ID
     * gives queries its column name.
     */
    @DatabaseField(columnName = COLUMN_ID, canBeNull = false, id = true)
    public String id;

    @DatabaseField(dataType = DataType.DATE_TIME, canBeNull = false)
    public DateTime createdOn;

    @DatabaseField(dataType = DataType.DATE_TIME, canBeNull = false)
    public DateTime modifiedOn;

    @DatabaseField
    public String jsonData;

    @DatabaseField(canBeNull = false, columnName = COLUMN_UPDATED, dataType = DataType.BOOLEAN)
    public boolean updated;

    @DatabaseField
    public String loyaltyMemberId;

    @DatabaseField
    public int vistaTransactionId;

    @DatabaseField
    public int bookingSource;

    public BookingDetail() {
        this.createdOn = new DateTime();
        this.modifiedOn = this.createdOn;
    }
}
