package unnamed

import com.google.common.base.Predicate

/**
 * A filter predicate is Guava's Predicate under another name.
 */
typealias FilterPredicate<T> = Predicate<T>
