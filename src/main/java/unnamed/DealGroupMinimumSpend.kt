/*
 * Wraps one nullable required value and gives it a custom toString label.
 */
package unnamed

data class DealGroupMinimumSpend(
    val ValueRequired: Int?
) {
    override fun toString(): String = "DealGroupMinimumSpendEntity(ValueRequired=$ValueRequired)"
}
