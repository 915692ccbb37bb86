/*
 * Declares attribute lookups that emit a full list, taken from the server or the local store, or a
 * list filtered by short name.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel

import io.reactivex.Single

interface AttributesRepository {
    fun getAttributes(fromServer: Boolean): Single<List<AttributeModel>>
    fun getAttributesForShortNames(shortNames: List<String>): Single<List<AttributeModel>>
}
