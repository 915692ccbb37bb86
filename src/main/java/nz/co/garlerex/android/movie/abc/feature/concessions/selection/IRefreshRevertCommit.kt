package nz.co.garlerex.android.movie.abc.feature.concessions.selection

/**
 * A screen that shows the concession selection again after an undo put back the previous one.
 */
interface IRefreshRevertCommit {
    fun onRevertCommit()
}
