/*
 * Open subclass of CollectionRoot adding no members; ListSorter extends it.
 */
package unnamed

internal open class CollectionBase2 : CollectionRoot() {

}
