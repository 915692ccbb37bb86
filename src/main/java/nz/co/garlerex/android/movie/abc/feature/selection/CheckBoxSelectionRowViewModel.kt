package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import io.reactivex.subjects.PublishSubject

/**
 * A class that supports a check box for selection.
 *
 * @property target The object that corresponds to a detail that is being selected
 */
class CheckBoxSelectionRowViewModel<out T>(
        override val target: T
) : DetailRowViewModel(),
        ICheckBoxSelectionRowViewModel<T> {

    /**
     * Defaults to false for selected and true for enabled, so a new row starts unticked and
     * tappable.
     */
    override val rowType: DetailRowType = DetailRowType.CHECKBOX_SELECTION
    override val selected = ObservableBoolean(false)
    override val enabled = ObservableBoolean(true)
    override val incrementEvent: PublishSubject<ICheckBoxSelectionRowViewModel<@UnsafeVariance T>> = PublishSubject.create()
    override val decrementEvent: PublishSubject<ICheckBoxSelectionRowViewModel<@UnsafeVariance T>> = PublishSubject.create()

    /**
     * The method called when the check box is tapped
     */
    override fun onTap() {
        // This only reports the tap; selected is never changed here, so whoever handles
        // incrementEvent or decrementEvent must set it. enabled is not checked.
        if (!selected.get()) {
            incrementEvent.onNext(this)
        } else {
            decrementEvent.onNext(this)
        }
    }
}
