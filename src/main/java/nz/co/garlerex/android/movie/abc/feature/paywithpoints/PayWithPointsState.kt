/*
 * Names the two pay-with-points states: ready, or an activity in progress.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

enum class PayWithPointsState {

    READY,
    ACTIVITY_IN_PROGRESS

}
