/*
 * Open, member-less subclass of ResultChildBase, two levels below CollectionRemover.
 */
package unnamed

internal open class ResultLeafBase : ResultChildBase()
