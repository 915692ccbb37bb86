/*
 * A wrapper without null: Some holds a value, and None marks its absence.
 */
package nz.co.garlerex.android.movie.abc.utils

sealed class Optional<out T> {
    class Some<out T>(val value: T) : Optional<T>()
    object None : Optional<Nothing>()
}
