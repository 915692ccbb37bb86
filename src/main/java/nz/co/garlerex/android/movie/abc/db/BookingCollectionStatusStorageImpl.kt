/*
 * Keeps one collection-status row per booking and cinema pair in an ORMLite table. store looks the
 * pair up and either updates that row in place or creates it, load maps the row back to a
 * BookingCollectionStatus, and remove hard-deletes it. All three match rows through the private
 * where extension, which requires both ids to match.
 */
package nz.co.garlerex.android.movie.abc.db

import com.google.inject.Inject
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.StatementBuilder
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.models.persistent.BookingCollectionStatusDao
import timber.log.Timber
import java.sql.SQLException

class BookingCollectionStatusStorageImpl @Inject constructor(
    helper: VistaDbHelper
) : BookingCollectionStatusStorage {

    /**
     * Rows have a String id, but this class never queries by that id, only by the bookingId and
     * cinemaId columns.
     */
    @JvmField
    val dao: Dao<BookingCollectionStatusDao, String> = helper.getDao(BookingCollectionStatusDao::class.java)

    override fun store(status: BookingCollectionStatus) {
        try {
            // Because the lookup uses both ids, the same booking at another cinema gets a separate
            // row.
            val existing = queryStatus(status.bookingId, status.cinemaId)
            if (existing != null) {
                existing.cinemaId = status.cinemaId
                existing.dismissed = status.dismissed
                existing.pickUpNumber = status.pickUpNumber
                dao.update(existing)
            } else {
                dao.create(BookingCollectionStatusDao().apply {
                    bookingId = status.bookingId
                    cinemaId = status.cinemaId
                    dismissed = status.dismissed
                    pickUpNumber = status.pickUpNumber
                })
            }
        } catch(ex: SQLException) {
            // The SQL error is logged and swallowed, so the caller is not told that nothing was
            // saved.
            Timber.e(ex, "Exception during saving In-app messages")
        }
    }

    override fun remove(bookingId: String, cinemaId: String) {
        // delete action is hard delete
        val dbDelete = dao.deleteBuilder()
        dbDelete.where(bookingId, cinemaId)
        dbDelete.delete()
    }

    override fun load(bookingId: String, cinemaId: String): BookingCollectionStatus? {

        // re-query record from database and return it.
        val qb = queryStatus(bookingId, cinemaId)
        return if (qb != null) BookingCollectionStatus(qb.bookingId, qb.cinemaId, qb.dismissed, qb.pickUpNumber) else null
    }

    private fun queryStatus(bookingId: String, cinemaId: String): BookingCollectionStatusDao? {
        val qb = dao.queryBuilder()
        qb.where(bookingId, cinemaId)
        // If several rows match the pair, only the first returned is used.
        return qb.queryForFirst()
    }

    // Restricts the statement to the row of the given booking and cinema
    private fun <T, ID> StatementBuilder<T, ID>.where(bookingId: String, cinemaId: String) {
        val where = this.where()
        where.and(
            where.eq("bookingId", bookingId),
            where.eq("cinemaId", cinemaId)
        )
    }
}
