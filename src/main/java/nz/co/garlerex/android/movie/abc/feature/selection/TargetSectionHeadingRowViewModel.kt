package nz.co.garlerex.android.movie.abc.feature.selection

/**
 * Section heading row that can hold onto a reference target object.
 */
class TargetSectionHeadingRowViewModel<T>(
    val target: T
) : SectionHeadingRowViewModel()
