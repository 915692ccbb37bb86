/*
 * Error callback that stores a null user session ID through the mapper's repository storage,
 * whatever the throwable.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.functions.Consumer

class SessionClearer(private val mapper: SsoEnabledMapper) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        mapper.repository.storage.storeUserSessionId(null)
    }
}
