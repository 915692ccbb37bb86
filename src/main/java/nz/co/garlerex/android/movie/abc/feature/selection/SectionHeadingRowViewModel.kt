package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean

/**
 * Section heading row model with a title and an optional divider.
 */
open class SectionHeadingRowViewModel : DetailRowViewModel(),
        ISectionHeadingRowViewModel {
    override val rowType: DetailRowType = DetailRowType.SECTION_HEADING
    /**
     * The divider shows unless the owner turns it off; subclasses such as
     * TargetSectionHeadingRowViewModel keep this default.
     */
    override val showDivider = ObservableBoolean(true)
}
