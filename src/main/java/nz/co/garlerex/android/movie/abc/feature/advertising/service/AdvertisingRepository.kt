/*
 * Declares where advertising media comes from, delivered as one asynchronous list.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service

import io.reactivex.Single
import nz.co.garlerex.android.framework.model.AdvertisingMedia

interface AdvertisingRepository {
    fun getAdvertisingMedia(): Single<List<AdvertisingMedia>>
}
