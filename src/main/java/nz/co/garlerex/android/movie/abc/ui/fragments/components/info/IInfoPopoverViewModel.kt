package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import androidx.databinding.ObservableBoolean
import unnamed.Observable
import unnamed.ObservableValue

/**
 * R is the payload type of actionSucceedEvent; failures are reported as a String on
 * actionFailedEvent.
 */
interface IInfoPopoverViewModel<R> {

    val visible: ObservableBoolean

    val activityInProgress: ObservableBoolean

    val visibilityChangedEvent: Observable<Boolean>

    val actionSucceedEvent: Observable<R>

    val actionFailedEvent: Observable<String>

    val title: ObservableValue<String>

    val message: ObservableValue<String>

    val heroText: ObservableValue<String>

    val showButton: ObservableBoolean

    val buttonText: ObservableValue<String>

    fun action()

    fun dismiss()
}
