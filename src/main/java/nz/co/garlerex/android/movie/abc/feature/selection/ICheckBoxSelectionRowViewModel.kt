package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import io.reactivex.Observable

/**
 * A interface for rows that support a check box for selection
 */
interface ICheckBoxSelectionRowViewModel<out T> : IDetailRowViewModel {
    /**
     * T is covariant, so a row over a subtype can be used where a row over its supertype is
     * expected.
     */
    val target: T
    val selected: ObservableBoolean
    val enabled: ObservableBoolean
    val incrementEvent: Observable<ICheckBoxSelectionRowViewModel<@UnsafeVariance T>>
    val decrementEvent: Observable<ICheckBoxSelectionRowViewModel<@UnsafeVariance T>>
    fun onTap()
}
