/*
 * Holds the message text for an advanced booking as one immutable value.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

data class AdvancedBookingModel(val message: String)
