/*
 * Shares Single results by key: execute returns a run already in progress, while executeCached
 * keeps a replaying copy for reuse.
 */
package nz.co.garlerex.android.movie.abc.feature.base

import io.reactivex.Single

abstract class BaseService {
    @Suppress("PropertyName")
    val queue = HashMap<String, Single<*>>()

    @Suppress("PropertyName")
    val cache = HashMap<String, Single<*>>()

    fun <T> execute(key: String, action: () -> Single<T>): Single<T> {
        return if (queue.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            queue[key] as Single<T>
        } else {
            // doFinally removes the key when the run ends or is disposed, which frees it for a new
            // run.
            val result = action().doFinally { queue.remove(key) }
            queue[key] = result
            result
        }
    }

    fun <T> executeCached(key: String, reuseCache: Boolean = true, action: () -> Single<T>): Single<T> {
        return if (reuseCache && cache.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            cache[key] as Single<T>
        } else {
            // cache() replays the first outcome, errors included, to every later subscriber of
            // this key.
            val result = execute(key, action).cache()
            cache[key] = result
            result
        }
    }
}
