/*
 * Declares an empty singleton object with no state or behaviour.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

object EmptyView
