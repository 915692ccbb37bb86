/*
 * Pairs a purchasable concession with a booking line, a mutable quantity, an optional child id, an
 * occurrence count and a booking time.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import nz.co.garlerex.android.movie.abc.models.BookingConcession

import nz.co.garlerex.android.framework.model.Concession

data class ForYouConcessionItem(
    val purchasableItem: Concession,
    var quantity: Int,
    var bookingItem: BookingConcession,
    var childId: String?,
    var occurences: Int,
    var bookingTime: Long
) {
    /**
     * Joins modifier descriptions with commas: modifiers "Large" and "Hot" give "Large, Hot", and
     * no modifiers give an empty string.
     */
    fun getModifiersString(): String =
        bookingItem.modifiers.fold(listOf<String>()) { list, item ->
            list.plus(item.Description)
        }.joinToString(separator = ", ")
}
