/*
 * fillEmpty replaces null or empty strings with the block's result; guard runs its block only on
 * null.
 */
package nz.co.garlerex.android.movie.abc.utils

fun String?.fillEmpty(block: () -> String): String? {
    return if (this != null && length > 0) this else block()
}

inline fun <T> T.guard(block: (T) -> Unit): T {
    if (null == this) {
        block(this)
    }
    return this
}
