/*
 * Declares an open subclass of ConcessionBase that adds no members of its own.
 */
package unnamed

open class StringUtilsBase : ConcessionBase()
