@file:JvmName("OptionalKt")

package nz.co.garlerex.android.movie.abc.utils

import io.reactivex.Completable

/**
 * Converts an object which can be null to Optional.None if the object is null
 * otherwise wraps the object in an Optional.Some.
 *
 * @return None if the receiver is null otherwise wraps the receiver as Optional.Some
 */
inline fun <T> T?.asOptional(): Optional<T> {
    return this?.let { Optional.Some(this) } ?: Optional.None
}

/**
 * Converts an string object which can be null, empty to Optional.None if the object is null, empty
 * otherwise wraps the object in an Optional.Some.
 *
 * @return None if the receiver is null/empty otherwise wraps the receiver as Optional.Some
 */
inline fun <T> T?.asStringOptional(): Optional<T> {
    // Only the exact empty string maps to None, so blank strings such as " " stay Some.
    return this?.let { il ->
        if (il == "") null else Optional.Some(il)
    } ?: Optional.None
}

/**
 * Returns the T from Optional.Some otherwise null.
 *
 * @return T from Optional.Some or null.
 */
inline fun <T> Optional<T>.get(): T? {
    return when (this) {
        is Optional.Some<T> -> this.value
        Optional.None -> null
    }
}

/**
 * onComplete is reached only after block returns normally, so a throwing block skips it.
 */
fun asCompletable(block: () -> Any) = Completable.create { e ->
    block()
    e.onComplete()
}

/**
 * Gives Optional.None an explicit T where the target type cannot be inferred.
 */
fun <T> none(): Optional<T> = Optional.None
