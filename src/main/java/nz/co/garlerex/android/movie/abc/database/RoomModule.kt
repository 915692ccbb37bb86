/*
 * Guice module that builds the Room database once from the application context and serves its
 * attribute DAO from that instance; configure is empty because both bindings come from the
 * @Provides methods.
 */
package nz.co.garlerex.android.movie.abc.database

import androidx.room.Room
import com.google.inject.AbstractModule
import com.google.inject.Provides
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeDao

class RoomModule: AbstractModule() {
    override fun configure() {}

    @Provides @Singleton
    fun provideRoomDatabase(vistaApplication: VistaApplication): MobileCinemaDatabase {
        return Room.databaseBuilder(vistaApplication, MobileCinemaDatabase::class.java, MobileCinemaDatabase.databaseName)
                .build()
    }

    /**
     * This method has no scope, but each call asks the one singleton database, so every DAO comes
     * from the same database.
     */
    @Provides
    fun provideAttributeDao(db: MobileCinemaDatabase): AttributeDao {
        return db.attributesDao()
    }
}
