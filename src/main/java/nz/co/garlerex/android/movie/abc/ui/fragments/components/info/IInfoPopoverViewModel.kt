/*
 * Declares the data-binding contract for an info popover: observable display state, Rx streams for
 * visibility changes, success carrying a result of type R and failure messages, plus action and
 * dismiss commands.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import androidx.databinding.ObservableBoolean
import io.reactivex.Observable
import androidx.databinding.ObservableField

interface IInfoPopoverViewModel<R> {

    val visible: ObservableBoolean

    val activityInProgress: ObservableBoolean

    val visibilityChangedEvent: Observable<Boolean>

    val actionSucceedEvent: Observable<R>

    val actionFailedEvent: Observable<String>

    val title: ObservableField<String>

    val message: ObservableField<String>

    val heroText: ObservableField<String>

    val showButton: ObservableBoolean

    val buttonText: ObservableField<String>

    fun action()

    fun dismiss()
}
