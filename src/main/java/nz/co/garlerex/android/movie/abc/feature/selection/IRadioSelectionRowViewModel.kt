package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import io.reactivex.Observable

/**
 * A interface for rows that support a radio button for selection.
 */
interface IRadioSelectionRowViewModel<out T> : IDetailRowViewModel {
    val target: T
    /**
     * This has the same shape as ICheckBoxSelectionRowViewModel, and this interface does not
     * enforce which rows may be selected together.
     */
    val selected: ObservableBoolean
    val enabled: ObservableBoolean
    val incrementEvent: Observable<IRadioSelectionRowViewModel<@UnsafeVariance T>>
    val decrementEvent: Observable<IRadioSelectionRowViewModel<@UnsafeVariance T>>
    fun onTap()
}
