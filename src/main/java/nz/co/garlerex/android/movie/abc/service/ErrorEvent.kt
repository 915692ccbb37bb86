/*
 * Contract for events that expose an integer error resource identifier.
 */
package nz.co.garlerex.android.movie.abc.service

interface ErrorEvent {
    val errorResource: Int
}
