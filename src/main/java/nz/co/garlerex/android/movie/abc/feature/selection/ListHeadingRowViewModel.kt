/*
 * Heading row that keeps a target object and reports the LIST_HEADING type.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

class ListHeadingRowViewModel<T>(
    override val target: T
) : DetailRowViewModel(),
    IListHeadingRowViewModel<T> {
    override val rowType: DetailRowType = DetailRowType.LIST_HEADING
}
