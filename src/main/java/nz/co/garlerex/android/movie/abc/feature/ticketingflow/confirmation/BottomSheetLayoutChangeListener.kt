/*
 * Keeps a bottom sheet's peek height equal to the watched view's height after every layout pass.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetLayoutChangeListener(private val view: View, private val behavior: BottomSheetBehavior<*>) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // This makes the collapsed state show the whole sheet.
        behavior.peekHeight = view.height
    }

}
