/*
 * Holds one cinema's id, name and session group; rows sort by cinema name.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionGroup

class CinemaRowModel(
    val cinemaId: String,
    val cinemaName: String,
    val sessionGroup: SessionGroup
) : Comparable<CinemaRowModel> {

    override fun compareTo(other: CinemaRowModel): Int {
        // This is a plain String comparison, so the order is case-sensitive and follows character
        // codes.
        return cinemaName.compareTo(other.cinemaName)
    }
}
