package nz.co.garlerex.android.movie.abc.feature.selection

/**
 * A heading row for the item that the rows below it belong to.
 */
interface IListHeadingRowViewModel<out T> : IDetailRowViewModel {
    val target: T
}
