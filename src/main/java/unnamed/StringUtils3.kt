/*
 * Declares an open subclass of StringAppendUtils that adds no members of its own.
 */
package unnamed

open class StringUtils3 : StringAppendUtils()
