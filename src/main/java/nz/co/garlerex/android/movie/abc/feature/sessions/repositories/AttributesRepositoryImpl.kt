/*
 * Serves attribute models from a local store and falls back to the server when the stored list is
 * empty; callers can also ask for a server fetch directly. Each server fetch replaces the whole
 * stored set with the fresh list before passing it on, so later local reads see it. Every query
 * subscribes on the io scheduler.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeDao
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AttributesRepositoryImpl @Inject constructor(
        private val oDataApi: ODataApi,
        private val attributeDao: AttributeDao
) : AttributesRepository {

    private fun getAttributesFromServer(): Single<List<AttributeModel>> {
        return oDataApi.attributes
                .subscribeOn(Schedulers.io())
                .map { attributes ->
                    attributeDao.deleteAndInsert(attributes)
                    attributes
                }
    }

    override fun getAttributes(fromServer: Boolean): Single<List<AttributeModel>> {
        return if (fromServer) {
            getAttributesFromServer()
        } else {
            // Falls back to the server when nothing is stored locally
            attributeDao.getAll()
                    .subscribeOn(Schedulers.io())
                    .orElse(getAttributesFromServer())
        }
    }

    override fun getAttributesForShortNames(shortNames: List<String>): Single<List<AttributeModel>> {
        return attributeDao
                .getByShortNames(shortNames)
                .subscribeOn(Schedulers.io())
                .orElse(getAttributesFromServer()
                        .map { it.filter { shortNames.contains(it.shortName) } }
                )
    }
}

/**
 * The stored list when it holds anything, else the list [other] gives; [other] is subscribed
 * only then.
 */
fun <T> Single<List<T>>.orElse(other: Single<List<T>>): Single<List<T>> =
        flatMap { if (it.isEmpty()) other else Single.just(it) }
