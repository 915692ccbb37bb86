/*
 * Wraps one nullable required value and gives it a custom toString label.
 */
package unnamed

data class DealGroupForEachValueSpent(
    val ValueRequired: Int?
) {
    override fun toString(): String = "DealGroupForEachValueSpentEntity(ValueRequired=$ValueRequired)"
}
