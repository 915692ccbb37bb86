package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.VIa

/**
 * Wipes the stored user session ID whatever the error; the throwable itself is ignored.
 */
class SessionClearer(private val mapper: SsoEnabledMapper) : VIa<Throwable> {
    override fun accept(e: Throwable) {
        mapper.repository.storage.storeUserSessionId(null)
    }
}
