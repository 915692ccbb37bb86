package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import io.reactivex.subjects.PublishSubject

/**
 * A class that supports a radio button for selection.
 *
 * @property target The object that corresponds to a detail that is being selected
 */
class RadioSelectionRowViewModel<T>(
        override val target: T
) : DetailRowViewModel(),
        IRadioSelectionRowViewModel<T> {

    override val rowType: DetailRowType = DetailRowType.RADIO_SELECTION
    override val selected = ObservableBoolean(false)
    override val enabled = ObservableBoolean(true)
    override val incrementEvent: PublishSubject<IRadioSelectionRowViewModel<T>> = PublishSubject.create()
    override val decrementEvent: PublishSubject<IRadioSelectionRowViewModel<T>> = PublishSubject.create()

    /**
     * The method called when the radio button is tapped
     */
    override fun onTap() {
        // A tap on a selected row fires decrementEvent rather than being ignored; selected is
        // never changed here, so the listener must set it.
        if (!selected.get()) {
            incrementEvent.onNext(this)
        } else {
            decrementEvent.onNext(this)
        }
    }
}
