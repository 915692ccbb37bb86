/*
 * A callback interface with a single no-argument method, onInfoTap.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions

interface FilmInfoTapEvent {
    fun onInfoTap()
}
