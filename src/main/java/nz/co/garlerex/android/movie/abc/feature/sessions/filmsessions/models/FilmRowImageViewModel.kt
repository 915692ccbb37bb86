/*
 * An immutable data class that groups a film's title, image URL, sessions and info-tap callback;
 * equals, hashCode and copy are generated.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

data class FilmRowImageViewModel(
    val filmTitle: String,
    val filmImageUrl: CdnUrl,
    val sessions: List<SessionModel>,
    val filmInfoTapEvent: FilmInfoTapEvent
)
