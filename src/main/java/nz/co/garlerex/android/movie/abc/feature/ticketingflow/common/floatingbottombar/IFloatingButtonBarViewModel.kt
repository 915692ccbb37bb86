/*
 * The contract the bar view binds to: a list of buttons, a visibility flag, and lookup and removal
 * by button id.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList

interface IFloatingButtonBarViewModel {
    val buttons: ObservableList<ButtonModel>

    val visible: ObservableBoolean

    fun getButton(buttonId: Int): ButtonModel?

    fun removeButton(buttonId: Int)
}
