/*
 * Tells a session header row whether it shows a film or a cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

enum class SessionHeaderType {
    FILM,
    CINEMA
}
