/*
 * Open subclass of RangeRoot adding no members; RangeFactory extends it.
 */
package unnamed

internal open class RangeBase : RangeRoot()
