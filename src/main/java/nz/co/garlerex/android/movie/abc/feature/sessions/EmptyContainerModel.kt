package nz.co.garlerex.android.movie.abc.feature.sessions

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean
import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * [EmptyContainerModel] holds the data for displaying an empty/loading layout.
 * It shows an optional message and/or a spinner. It can also be hidden by setting showLayout =
 * false.
 */
class EmptyContainerModel {
    /**
     * [message] is an optional text to display.
     */
    val message = ObservableField("")
    /**
     * [showLayout] hides the layout if false.
     */
    val showLayout = ObservableBoolean(false)
    /**
     * [showSpinner] shows a spinner if true.
     */
    val showSpinner = ObservableBoolean(false)
}
