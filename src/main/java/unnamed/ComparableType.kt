/*
 * Declares an empty marker interface whose type parameter must be comparable to itself.
 */
package unnamed

interface ComparableType<T : Comparable<T>>
