/*
 * Declares the Room database whose only table is the attribute entity and exposes its DAO;
 * RoomModule reads the name constant when it builds the database.
 */
package nz.co.garlerex.android.movie.abc.database

import androidx.room.Database
import androidx.room.RoomDatabase
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeDao
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel

@Database(entities = [AttributeModel::class], version = MobileCinemaDatabase.databaseVersion)
abstract class MobileCinemaDatabase(): RoomDatabase() {

    companion object {
        const val databaseName = "mobile_cinema"
        const val databaseVersion = 1
    }

    abstract fun attributesDao(): AttributeDao
}
