/*
 * Merges booking modifiers that share an id into one entry with summed quantities.
 */
@file:JvmName("BookingModifierEntityKt")

package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Example: entries A qty 2, B qty 1 and A qty 3 give A qty 5 and B qty 1, in order of first
 * appearance. Description and price come from the first entry in each group. Entries with a null
 * id merge together.
 */
fun Array<BookingModifierEntity>.mergeModifiers() = groupBy { it.id }.map { entry ->
    entry.value.first().copy(quantity = entry.value.sumBy { it.quantity })
}.toTypedArray()
