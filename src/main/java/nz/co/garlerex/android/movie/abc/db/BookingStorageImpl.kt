/*
 * Stores bookings as BookingDetail rows keyed by booking id, each holding the booking serialized
 * to JSON, and rebuilds Booking objects by parsing that JSON. store inserts or updates each
 * booking, then reloads every stored row and pushes the full list through bookingsUpdates. Every
 * read goes through convertBooking, which also fills in a missing expiry date, so that repair is
 * only written back when the booking is stored again. Database failures go to the crash reporter
 * and become empty or null results instead of being thrown.
 */
package nz.co.garlerex.android.movie.abc.db

import com.google.gson.JsonSyntaxException
import com.j256.ormlite.dao.Dao
import nz.co.garlerex.android.movie.abc.appservice.IBookingManipulationService
import nz.co.garlerex.android.movie.abc.feature.crashreporting.CrashReporter
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingSource
import nz.co.garlerex.android.movie.abc.models.persistent.BookingDetail
import org.joda.time.DateTime
import javax.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.json.Json
import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import unnamed.NullSafeStringUtils
import java.sql.SQLException

class BookingStorageImpl @Inject constructor(@JvmField val dbHelper: VistaDbHelper, @JvmField val crashReporter: CrashReporter, @JvmField val bookingManipulationService: IBookingManipulationService) : BookingStorage {

    /**
     * A PublishSubject has no replay, so a subscriber only receives lists emitted by store after
     * it subscribes.
     */
    @JvmField
    val bookingsUpdates: PublishSubject<List<Booking>> = PublishSubject.create<List<Booking>>()

    override fun getBookingsUpdates(): PublishSubject<List<Booking>> = bookingsUpdates

    private fun convertBooking(bookingDetails: BookingDetail?): Booking? {
        if (bookingDetails == null) {
            return null
        } else {
            // Parsing is not guarded here, so callers deal with its failures.
            val parsedBooking = Json.parse(bookingDetails.jsonData, Booking::class.java)
            return migratePastPurchaseDate(parsedBooking)
        }
    }

    private fun migrate(booking: Booking): Booking {
        return migratePastPurchaseDate(booking)
    }

    // Fills in a missing expiry date from the session end, the delivery end, the collection date or the creation time
    private fun migratePastPurchaseDate(booking: Booking): Booking {
        if (booking.expiryDate != null) {
            return booking
        }
        // The first branch whose condition holds wins, so a collected ticket booking that has a
        // session end still expires at the session end, not at the collection date.
        if (!booking.isConcessionOnly && booking.getSession(null)?.endTime != null) {
            booking.expiryDate = booking.getSession(null)!!.endTime
        } else if (booking.isDeliveryOnlyConcessionBooking && booking.deliveryInfo?.endShowtime != null) {
            booking.expiryDate = booking.deliveryInfo.endShowtime
        } else if (booking.collectedDate != null) {
            booking.expiryDate = booking.collectedDate
        } else {
            // For example, a booking created at noon on day 1 expires at noon on day 15; with no
            // creation time, the epoch is used.
            booking.expiryDate = booking.creationTime?.plusDays(14) ?: DateTime(0L)
        }
        return booking
    }

    private fun storeBooking(booking: Booking, dao: Dao<BookingDetail, String>) {
        // Without a booking id there is no primary key, so the booking is only logged and not
        // written.
        if (NullSafeStringUtils.isEmpty(booking.vistaBookingId)) {
            if (booking.cinema != null) {
                Timber.w("Booking has no id (cinema %s, transaction %d)", booking.cinema!!.id, booking.vistaTransNumber)
            } else {
                Timber.w("Booking has no id (transaction %d)", booking.vistaTransNumber)
            }
            return
        }
        // The booking id is the row id, so storing the same booking again updates its row instead
        // of duplicating it.
        val bookingItem = dao.queryForId(booking.vistaBookingId)
        if (bookingItem == null) {
            dao.create(BookingDetail().apply {
                id = booking.vistaBookingId
                vistaTransactionId = booking.vistaTransNumber
                loyaltyMemberId = booking.loyaltyMemberId
                bookingSource = booking.bookingSource
                jsonData = Json.serialize(booking)
                createdOn = booking.creationTime
                updated = booking.updated
            })
        } else {
            bookingItem.apply {
                // The stored JSON has to be parsed here, before jsonData is overwritten below;
                // only rows whose stored bookingSource is the local-device value go through
                // tryCopyMissingInfo.
                if (bookingSource == BookingSource.LocalDevice.value) {
                    val bookingFromWeb = convertBooking(bookingItem)
                    bookingManipulationService.tryCopyMissingInfo(bookingFromWeb!!, booking)
                }

                jsonData = Json.serialize(booking)
                loyaltyMemberId = booking.loyaltyMemberId
                modifiedOn = DateTime()
                updated = booking.updated
                dao.update(this)
            }
        }
    }

    /**
     * Removes every row of the member; on SQL failure the error is reported and the rows may
     * remain.
     */
    override fun deleteMemberBookings(memberId: String) {
        try {
            val dao = dbHelper.getDao(BookingDetail::class.java)
            val deleteBuilder = dao.deleteBuilder()
            deleteBuilder.where().eq("loyaltyMemberId", memberId)
            dao.delete(deleteBuilder.prepare())
        } catch (ex: SQLException) {
            crashReporter.sendException(ex)
        }
    }

    override fun getUpdatedBookingIds(): List<String> {
        try {
            val dao = dbHelper.getDao(BookingDetail::class.java)
            // Only the id column is selected, so the returned rows carry nothing but their ids; on
            // SQL failure an empty list is returned.
            return dao.queryBuilder()
                .selectColumns("id")
                .where()
                .eq("updated", true)
                .query().map { it.id }
        } catch (ex: SQLException) {
            crashReporter.sendException(ex)
        }

        return ArrayList<String>(0)
    }

    override fun loadBookingDetailsForId(bookingId: String?): Booking? {
        if (bookingId == null) {
            return null
        }
        return try {
            // An unknown id makes queryForId return null, which convertBooking passes through as
            // null.
            convertBooking(dbHelper.getDao<Dao<BookingDetail, String>, BookingDetail>(BookingDetail::class.java).queryForId(bookingId))
        } catch (ex: SQLException) {
            crashReporter.sendException(ex)
            null
        }
    }

    override fun loadBookings(): List<Booking> {
        Timber.i("Load stored bookings")

        val result = ArrayList<Booking>()
        try {
            val dao = dbHelper.getDao(BookingDetail::class.java)
            val allEntities = dao.queryForAll()
            Timber.i("Loaded %d bookings. Parse them", allEntities.count())
            for (entity in allEntities) {
                try {
                    val parsedBooking = convertBooking(entity)
                    if (parsedBooking != null) {
                        result.add(parsedBooking)
                    }
                } catch (ex: JsonSyntaxException) {
                    // A row whose JSON fails to parse is reported and skipped, so one bad row does
                    // not hide the rest.
                    crashReporter.sendException(ex)
                }

            }
            Timber.i("Loaded %d bookings", allEntities.count())
        } catch (ex: SQLException) {
            crashReporter.sendException(ex)
        }

        return result
    }

    override fun store(bookings: List<Booking>) {
        Timber.i("Store %d bookings", bookings.count())
        try {
            val dao = dbHelper.getDao<Dao<BookingDetail, String>, BookingDetail>(BookingDetail::class.java)
            for (booking in bookings) {
                storeBooking(booking, dao)
            }
            // The reload reads every stored row, not just the ones passed in, so observers receive
            // the full set of stored bookings.
            val loadedBookings = loadBookings()
            // emit all stored bookings to the observers
            getBookingsUpdates().onNext(loadedBookings)
        } catch (ex: SQLException) {
            // An exception from any booking ends the loop: bookings written before it stay stored
            // and nothing is emitted.
            crashReporter.sendException(ex)
        } catch (ex: IllegalArgumentException) {
            crashReporter.sendException(ex)
        }
    }
}
