/*
 * ORMLite row for an in-app message keyed by its id, holding a dismissed flag, an optional expiry
 * stored as a Joda date-time, a version string and the raw JSON data.
 */
package nz.co.garlerex.android.movie.abc.models.persistent

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import org.joda.time.DateTime

@DatabaseTable(tableName = "in_app_messages")
class InAppMessageDao {

    @DatabaseField(id = true, canBeNull = false)
    lateinit var id: String

    @DatabaseField
    var dismissed: Boolean = false

    @DatabaseField(dataType = DataType.DATE_TIME)
    var effectiveTo: DateTime? = null

    @DatabaseField
    var version: String? = null

    @DatabaseField
    var jsonData: String? = null

}
