/*
 * Exposes a static helper returning an immutable list of exactly one element.
 */
package unnamed

import java.util.Collections

open class SingletonListUtils {
    companion object {
        @JvmStatic
        inline fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)
    }
}
