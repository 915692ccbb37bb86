/*
 * Gives each subclass fresh, empty bindable fields for the popover's display state, leaving the
 * three event streams and the action and dismiss commands for the subclass to supply.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

abstract class InfoPopoverViewModel<R> : IInfoPopoverViewModel<R> {
    override val visible: ObservableBoolean = ObservableBoolean()

    override val activityInProgress: ObservableBoolean = ObservableBoolean()

    override val title: ObservableField<String> = ObservableField<String>()

    override val message: ObservableField<String> = ObservableField<String>()

    override val heroText: ObservableField<String> = ObservableField()

    override val showButton: ObservableBoolean = ObservableBoolean()

    override val buttonText: ObservableField<String> = ObservableField()
}
