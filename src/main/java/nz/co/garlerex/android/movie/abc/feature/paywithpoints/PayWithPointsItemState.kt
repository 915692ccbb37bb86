/*
 * The four states a pay-with-points row can show or be in.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

enum class PayWithPointsItemState {
    DISABLED,
    ENABLED,
    SELECTED,
    LOCKED
}
