/*
 * Why an item is disabled; NONE is set whenever an item is enabled, selected or locked.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

enum class PayWithPointsItemDisabledReason {
    INSUFFICIENT_BALANCE, MAX_QTY_REACHED, NONE
}
