/*
 * Open subclass of CollectionRemover adding no members; ResultLeafBase extends it.
 */
package unnamed

internal open class ResultChildBase : CollectionRemover()
