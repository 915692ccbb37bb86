/*
 * Base for a row that can be paid with points. Each instance gets a random id and publishes its
 * state through a BehaviorSubject that starts as DISABLED, so new subscribers get the current
 * state at once. disable, enable, select() and lock each push a new state, and only disable can
 * leave a reason other than NONE. Subclasses implement select and deselect against OrderState, and
 * isToBePaidWithPoints is true for SELECTED or LOCKED.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import java.util.UUID

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState

import io.reactivex.subjects.BehaviorSubject

abstract class PayWithPointsItem {

    var disabledReason = PayWithPointsItemDisabledReason.NONE

    /**
     * Random per instance, so two items with identical data still have different ids.
     */
    val uniqueId: String = UUID.randomUUID().toString()
    val itemState: BehaviorSubject<PayWithPointsItemState> = BehaviorSubject.createDefault(PayWithPointsItemState.DISABLED)

    fun disable(reason : PayWithPointsItemDisabledReason = PayWithPointsItemDisabledReason.NONE) {
        disabledReason = reason
        itemState.onNext(PayWithPointsItemState.DISABLED)
    }

    fun enable() {
        disabledReason = PayWithPointsItemDisabledReason.NONE
        itemState.onNext(PayWithPointsItemState.ENABLED)
    }

    abstract fun select(orderState: OrderState) : Boolean

    abstract fun deselect(orderState: OrderState)

    fun select() {
        disabledReason = PayWithPointsItemDisabledReason.NONE
        itemState.onNext(PayWithPointsItemState.SELECTED)
    }

    fun lock() {
        disabledReason = PayWithPointsItemDisabledReason.NONE
        itemState.onNext(PayWithPointsItemState.LOCKED)
    }

    fun isToBePaidWithPoints(): Boolean {
        return itemState.value == PayWithPointsItemState.SELECTED ||
                itemState.value == PayWithPointsItemState.LOCKED
    }
}
