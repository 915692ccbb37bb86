/*
 * ORMLite row, keyed by booking id, storing the booking's cinema id, a dismissed flag and an
 * optional pick-up number.
 */
package nz.co.garlerex.android.movie.abc.models.persistent

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "booking_collection_statuses")
class BookingCollectionStatusDao {

    @DatabaseField(id = true, canBeNull = false)
    lateinit var bookingId: String

    @DatabaseField(canBeNull = false)
    var cinemaId: String = ""

    @DatabaseField
    var dismissed: Boolean = false

    @DatabaseField(canBeNull = true)
    var pickUpNumber: String? = null
}
