/*
 * Declares the advertising media lookup offered to callers as one asynchronous list.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service

import io.reactivex.Single
import nz.co.garlerex.android.framework.model.AdvertisingMedia

interface AdvertisingService {
    fun getAdvertisingMedia(): Single<List<AdvertisingMedia>>
}
