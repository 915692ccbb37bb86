/*
 * Describes an attribute read from JSON through its Gson field names and stored as a Room row with
 * a generated key. Instances sort by promotion, then priority, then description. They answer sales
 * channel and hero checks, and a placeholder instance can stand for all attributes.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = AttributeModel.Uri)
data class AttributeModel(

        @PrimaryKey(autoGenerate = true)
        val roomId: Int,

        @SerializedName("ID")
        val vistaId: String? = null,

        @SerializedName("Description")
        val description: String? = null,

        @SerializedName("ShortName")
        val shortName: String? = null,

        @SerializedName("DisplayPriority")
        val displayPriority: Int? = null,

        @SerializedName("Message")
        val message: String? = null,

        @SerializedName("SalesChannels")
        val salesChannels: String? = null,

        @SerializedName("IsPromoted")
        val isPromoted: Boolean = false,

        @Ignore
        val isRepresentsAllAttributes: Boolean = false
) : Comparable<AttributeModel> {

    /**
     * Gives Room a constructor without the ignored flag, so the flag is always false for rows
     * loaded from the table.
     */
    constructor(roomId: Int,
                vistaId: String?,
                description: String?,
                shortName: String?,
                displayPriority: Int?,
                message: String?,
                salesChannels: String?,
                isPromoted: Boolean) : this(roomId, vistaId, description, shortName, displayPriority, message,
            salesChannels, isPromoted, false)

    companion object {
        const val Uri = "Attributes"

        const val MOBILE_SALES_CHANNEL = "CELL"

        // Builds the all-attributes placeholder, using the label as both its description and its
        // short name.
        fun getAllAttributeDummy(label: String) = AttributeModel(roomId = Int.MAX_VALUE,
                description = label,
                shortName = label,
                isRepresentsAllAttributes = true)
    }

    /**
     * Splits the pipe-separated channels and needs an exact token match: "WEB|CELL" gives true,
     * while "CELLULAR" or null gives false.
     */
    fun isForMobileSalesChannel(): Boolean {
        return salesChannels?.split("|")?.contains(MOBILE_SALES_CHANNEL) ?: false
    }

    fun isHeroAttribute(): Boolean {
        return displayPriority != null && displayPriority == 1
    }

    /**
     * Promoted attributes come before unpromoted ones whatever their priority, so promoted
     * priority 5 sorts ahead of unpromoted priority 1. A null priority sorts before any number,
     * and a null description compares as empty text.
     */
    override fun compareTo(other: AttributeModel): Int {
        return compareByDescending(AttributeModel::isPromoted)
                .thenBy(AttributeModel::displayPriority)
                .thenBy(String.CASE_INSENSITIVE_ORDER, { it.description ?: "" })
                .compare(this, other)
    }
}
