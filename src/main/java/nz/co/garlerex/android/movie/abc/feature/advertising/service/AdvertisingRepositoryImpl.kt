/*
 * Returns advertising media from an in-memory cache when one is available, and otherwise from the
 * OData API, storing each successful response for later calls.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.framework.model.AdvertisingMedia
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi
import nz.co.garlerex.android.movie.abc.utils.MemoryCache

class AdvertisingRepositoryImpl @Inject constructor(private val oDataApi: ODataApi) : AdvertisingRepository {

    private val memoryCache = MemoryCache<List<AdvertisingMedia>>()

    override fun getAdvertisingMedia(): Single<List<AdvertisingMedia>> {
        return if (memoryCache.isAvailable()) {
            Single.just(memoryCache.get())
        } else {
            // Only a successful response fills the cache, so after an error the next call fetches
            // again.
            oDataApi.advertisingMedia.doOnSuccess { models ->
                memoryCache.set(models)
            }
        }
    }
}
