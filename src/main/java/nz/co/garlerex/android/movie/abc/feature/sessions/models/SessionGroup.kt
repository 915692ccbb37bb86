/*
 * Bundles a list of sessions with the attribute list that is held as common to them.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel

data class SessionGroup(
        val commonAttributes: List<SessionAttributeModel>,
        val sessions: List<SessionModel>
)
