/*
 * Persists in-app messages in a database table through an ORMLite DAO, with each row keyed by
 * message id and holding the message as JSON plus version, expiry and dismissed columns. store
 * inserts or updates rows, load filters and deserializes them, markDismissed sets the flag, and
 * clear deletes rows. Every operation catches SQLException, logs it and returns quietly.
 */
package nz.co.garlerex.android.movie.abc.db.messages

import com.google.inject.Inject
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper
import nz.co.garlerex.android.movie.abc.feature.upgrades.Version
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.persistent.InAppMessageDao
import timber.log.Timber
import unnamed.jsonToObject
import unnamed.objectToJson

class InAppMessageStorageImpl @Inject constructor(helper: VistaDbHelper,
                                                  private val upgradeSettings: UpgradeSettings) : InAppMessageStorage {

    /**
     * Parsed once on first use, so later changes to the stored current version are not seen by
     * this instance.
     */
    private val currentVersion by lazy { Version.parse(upgradeSettings.currentVersion) }
    private val dao: Dao<InAppMessageDao, String>

    init {
        dao = helper.getDao(InAppMessageDao::class.java)
    }

    override fun load(): List<InAppMessage> {
        val result = mutableListOf<InAppMessage>()
        // If the query throws, the error is logged and an empty list is returned.
        try {
            val allRecords = dao.queryForAll()
            val nonDismissedRecords = allRecords.filter {
                // Keeps a row only if it is not dismissed, its version is at or above the app's
                // current version, and it has no expiry or expires in the future; for example,
                // with current version 2.0 a 2.1 row is kept and a 1.9 row is dropped.
                !it.dismissed &&
                        currentVersion <= Version.parse(it.version) &&
                        (it.effectiveTo?.isAfterNow ?: true)
            }
            nonDismissedRecords.forEach { result.add(it.jsonData.jsonToObject(InAppMessage::class.java)) }
        } catch (throwable: SQLException) {
            Timber.d(throwable, "Exception during loading In-app messages")
        }
        return result
    }

    override fun markDismissed(message: InAppMessage) {
        try {
            val dbRow = dao.queryForId(message.id)
            // An id with no stored row is ignored.
            if (dbRow != null) {
                dbRow.dismissed = true
                dao.update(dbRow)
            }
        } catch (throwable: SQLException) {
            Timber.d(throwable, "Exception during marking ${message} dismissed")
        }
    }

    override fun clear(onlyUndismissed: Boolean) {
        try {
            val deleteBuilder = dao.deleteBuilder()
            // With the flag set, only undismissed rows are removed so dismissals are remembered;
            // otherwise the whole table is emptied.
            if (onlyUndismissed) {
                deleteBuilder.where().eq("dismissed", false)
            }
            dao.delete(deleteBuilder.prepare())
        } catch (throwable: SQLException) {
            Timber.d(throwable, "Exception during clearing In-app messages")
        }
    }

    override fun store(messages: List<InAppMessage>) {
        // A failure stops the loop, and messages already written stay saved.
        try {
            messages.forEach { message ->
                val dbRow = dao.queryForId(message.id)
                // Existing rows keep their dismissed flag, so storing a dismissed message again
                // does not bring it back.
                if (dbRow != null) {
                    dbRow.version = message.version?.toString()
                    dbRow.effectiveTo = message.effectiveTo
                    dbRow.jsonData = objectToJson(message)
                    dao.update(dbRow)
                } else {
                    val row = InAppMessageDao().apply {
                        id = message.id
                        version = message.version?.toString()
                        effectiveTo = message.effectiveTo
                        dismissed = false
                        jsonData = objectToJson(message)
                    }

                    dao.create(row)
                }
            }
        } catch (throwable: SQLException) {
            Timber.d(throwable, "Exception during saving In-app messages")
        }
    }
}
