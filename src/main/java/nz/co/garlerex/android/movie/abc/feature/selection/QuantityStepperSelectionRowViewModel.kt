package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import io.reactivex.subjects.PublishSubject

/**
 * A class that supports the use of the quantity widget.
 *
 * @property target The object that corresponds to the ticket that is being selected
 */
class QuantityStepperSelectionRowViewModel<T>(
        override val target: T
) : DetailRowViewModel(),
        IQuantityStepperSelectionRowViewModel<T> {

    override val rowType: DetailRowType = DetailRowType.QUANTITY_STEPPER_SELECTION
    override val incrementEvent: PublishSubject<IQuantityStepperSelectionRowViewModel<T>> = PublishSubject.create()
    override val decrementEvent: PublishSubject<IQuantityStepperSelectionRowViewModel<T>> = PublishSubject.create()
    /**
     * Starts at 0. Neither increment nor decrement changes quantity or checks maxReached or a
     * floor of zero, so the event listener must update both.
     */
    override val quantity = ObservableInt()
    override val maxReached = ObservableBoolean(false)
    override val isParentSelection = ObservableBoolean(false)

    override fun decrement() {
        decrementEvent.onNext(this)
    }

    override fun increment() {
        incrementEvent.onNext(this)
    }
}
