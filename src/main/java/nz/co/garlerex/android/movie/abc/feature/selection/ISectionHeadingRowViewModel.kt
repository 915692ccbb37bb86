package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean

/**
 * A heading that starts a section of rows, with an optional divider.
 */
interface ISectionHeadingRowViewModel : IDetailRowViewModel {
    val showDivider: ObservableBoolean
}
