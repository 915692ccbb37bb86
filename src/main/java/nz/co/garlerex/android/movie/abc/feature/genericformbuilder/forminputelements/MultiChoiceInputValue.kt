/*
 * Pairs the label shown in a choice menu with the value that choice returns.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

data class MultiChoiceInputValue<out T>(val displayName: String, val obj: T)
