/*
 * Describes a selection row with an observable quantity and a max-reached flag for a target.
 * Increment and decrement requests surface as streams that carry the row itself, so a listener
 * knows which row to adjust.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import io.reactivex.Observable

/**
 * A interface for rows that support a quantity widget.
 */
interface IQuantityStepperSelectionRowViewModel<out T> : IDetailRowViewModel {
    val target: T
    val quantity: ObservableInt
    val maxReached: ObservableBoolean
    val incrementEvent: Observable<IQuantityStepperSelectionRowViewModel<@UnsafeVariance T>>
    val decrementEvent: Observable<IQuantityStepperSelectionRowViewModel<@UnsafeVariance T>>
    val isParentSelection: ObservableBoolean
    /**
     * The shown implementation only emits the row on the matching stream and never changes
     * quantity itself.
     */
    fun increment()
    fun decrement()
}
