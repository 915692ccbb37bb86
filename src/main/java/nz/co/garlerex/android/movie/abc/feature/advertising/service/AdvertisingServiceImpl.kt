/*
 * Provides advertising media by passing each request straight to the injected repository, so any
 * caching there applies unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.framework.model.AdvertisingMedia

class AdvertisingServiceImpl @Inject constructor(private val advertisingRepository: AdvertisingRepository) : AdvertisingService {
    override fun getAdvertisingMedia(): Single<List<AdvertisingMedia>> {
        return advertisingRepository.getAdvertisingMedia()
    }
}
