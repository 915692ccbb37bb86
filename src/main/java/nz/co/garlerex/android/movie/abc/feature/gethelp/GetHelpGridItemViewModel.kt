/*
 * Declares the grid item contract: setup binds an item to a concession topic, and updateState
 * moves it between the three states below.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import nz.co.garlerex.android.movie.abc.observables.ObservableField

import unnamed.ConcessionRequestType

interface GetHelpGridItemViewModel {
    fun setup(getHelpTopic: ConcessionRequestType)
    fun updateState(state: Int)

    val state: ObservableField<Int>
    var description: String
    var backgroundRes: ObservableField<Int>
    var checkedImageRes: ObservableField<Int>

    companion object {
        const val INITIAL = 1
        const val UNSELECTED = 2
        const val SELECTED = 3
    }
}
