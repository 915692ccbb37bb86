/*
 * Declares an open subclass of CollectionBase that adds no members of its own.
 */
package unnamed

open class CollectionUtilsBase : CollectionBase()
