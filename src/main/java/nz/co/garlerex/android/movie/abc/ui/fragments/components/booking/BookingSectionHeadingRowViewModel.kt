/*
 * A section heading row for bookings that adds two bindable flags: a top divider, hidden by
 * default, and title text, shown by default.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel

class BookingSectionHeadingRowViewModel : SectionHeadingRowViewModel() {
    val showTopDivider: ObservableBoolean = ObservableBoolean(false)
    val showTitleText: ObservableBoolean = ObservableBoolean(true)
}
