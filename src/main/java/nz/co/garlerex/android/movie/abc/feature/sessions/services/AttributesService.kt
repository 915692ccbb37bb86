package nz.co.garlerex.android.movie.abc.feature.sessions.services

import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel

/**
 * Attribute lookups for sessions. Scheduled attributes are a filtered subset of the session
 * attributes.
 */
interface AttributesService {

    /**
     * Gets list of attributes for all scheduled sessions
     */
    fun getScheduledAttributes(): Single<List<AttributeModel>>

    /**
     * Gets list of all session attributes
     */
    fun getSessionAttributes(forceRefresh: Boolean = false): Single<List<AttributeModel>>
}
