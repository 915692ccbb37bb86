/*
 * Open class that adds no members to ApiModelBase, letting concession models extend it.
 */
package unnamed

open class ConcessionBase : ApiModelBase() {
}
