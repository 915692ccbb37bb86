/*
 * Exposes a static helper that wraps an array in a List view backed by that array.
 */
package unnamed

open class CollectionUtils : CollectionUtilsBase() {
    companion object {
        @JvmStatic
        inline fun <T> asList(values: Array<out T>): List<T> {
            return values.asList()
        }
    }
}
