/*
 * Room data access for the attributes table: reads all rows or those with given short names as
 * RxJava Singles, and replaces the whole table in one step.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
interface AttributeDao {

    @Query("select * from ${AttributeModel.Uri}")
    fun getAll(): Single<List<AttributeModel>>

    @Query("select * from ${AttributeModel.Uri} where shortName in (:shortNames)")
    fun getByShortNames(shortNames: List<String>): Single<List<AttributeModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(models: List<AttributeModel>)

    @Query("delete from ${AttributeModel.Uri}")
    fun deleteAll()

    @Transaction
    fun deleteAndInsert(attributes: List<AttributeModel>) {
        deleteAll()
        insert(attributes)
    }
}
