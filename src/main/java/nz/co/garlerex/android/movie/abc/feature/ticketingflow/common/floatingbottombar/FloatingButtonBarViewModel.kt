/*
 * Keeps the bar's buttons in an observable list and derives visible from that list. The bar counts
 * as visible whenever the list has at least one button.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.utils.onListChanged

/**
 * This class listens to changes in the list of button models and updates
 * the visibility.
 */
open class FloatingButtonBarViewModel : IFloatingButtonBarViewModel {

    override val visible = ObservableBoolean(false)

    override val buttons: ObservableArrayList<ButtonModel> = ObservableArrayList<ButtonModel>().apply {
        // The listener is registered at construction, so each list change reported through
        // onListChanged recomputes visible.
        onListChanged { didUpdateButtons() }
    }

    private fun didUpdateButtons() {
        visible.set(!buttons.isEmpty())
    }

    override fun getButton(buttonId: Int) : ButtonModel? =
            buttons.firstOrNull { it.buttonId == buttonId }

    /**
     * Removes only the first button with this id. An unknown id does nothing.
     */
    override fun removeButton(buttonId: Int) {
        val button = getButton(buttonId)
        if (button != null) {
            buttons.remove(button)
        }
    }


}
