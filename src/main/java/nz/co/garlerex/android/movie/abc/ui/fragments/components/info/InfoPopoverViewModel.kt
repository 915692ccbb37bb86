package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import androidx.databinding.ObservableBoolean
import unnamed.ObservableValue

/**
 * Supplies empty observable state for the bindable fields; subclasses still provide the events,
 * action() and dismiss().
 */
abstract class InfoPopoverViewModel<R> : IInfoPopoverViewModel<R> {
    override val visible: ObservableBoolean = ObservableBoolean()

    override val activityInProgress: ObservableBoolean = ObservableBoolean()

    override val title: ObservableValue<String> = ObservableValue<String>()

    override val message: ObservableValue<String> = ObservableValue<String>()

    override val heroText: ObservableValue<String> = ObservableValue()

    override val showButton: ObservableBoolean = ObservableBoolean()

    override val buttonText: ObservableValue<String> = ObservableValue()
}
