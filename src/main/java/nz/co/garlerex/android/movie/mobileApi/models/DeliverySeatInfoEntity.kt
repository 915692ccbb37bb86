/*
 * Holds a seat's row, number, area and grid position, with every field private and nullable.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class DeliverySeatInfoEntity(
    private val rowId: String?,
    private val seatNumber: String?,
    private val areaNumber: Int?,
    private val columnIndex: Int?,
    private val rowIndex: Int?
)
