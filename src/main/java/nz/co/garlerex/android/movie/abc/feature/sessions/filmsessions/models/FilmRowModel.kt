/*
 * Holds one film's display fields and its session group; the runtime may be null. Rows sort by
 * film title.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionGroup
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class FilmRowModel(
    val filmId: String,
    val imageUrl: CdnUrl,
    val filmTitle: String,
    val rating: String,
    val runtime: Int?,
    val advancedSalesMessage: String,
    val sessionGroup: SessionGroup
) : Comparable<FilmRowModel> {

    override fun compareTo(other: FilmRowModel): Int {
        // This is a case-sensitive comparison by character code, so equal titles compare as 0
        // whatever the other fields hold.
        return filmTitle.compareTo(other.filmTitle)
    }
}
