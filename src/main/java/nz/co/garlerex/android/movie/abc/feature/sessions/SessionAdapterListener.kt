/*
 * Single-method callback contract that receives a chosen SessionModel.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel

interface SessionAdapterListener {
    fun onSessionSelected(sessionItemModel: SessionModel)
}
