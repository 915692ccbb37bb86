/*
 * Holds one value with an expiry time, which each set call resets to one minute by default. get
 * returns the value until it expires, then clears it and returns null. A stored null counts as
 * unavailable.
 */
package nz.co.garlerex.android.movie.abc.utils

import org.joda.time.LocalDateTime

class MemoryCache<T> {
    private var cachedData: T? = null
    private var expireTime: LocalDateTime? = null

    fun set(cachedData: T?, lifetime: Int = DEFAULT_EXPIRE_TIME_IN_MILLISECONDS) {
        this.cachedData = cachedData
        this.expireTime = LocalDateTime().plusMillis(lifetime)
    }

    fun clear() {
        this.cachedData = null
        this.expireTime = null
    }

    fun get(): T? {
        return if (isAvailable()) cachedData else {
            clear()
            null
        }
    }

    fun isAvailable(): Boolean {
        return cachedData != null && expireTime != null && !expireTime!!.isBefore(LocalDateTime())
    }

    companion object {
        const val DEFAULT_EXPIRE_TIME_IN_MILLISECONDS = 1000 * 60
    }
}
