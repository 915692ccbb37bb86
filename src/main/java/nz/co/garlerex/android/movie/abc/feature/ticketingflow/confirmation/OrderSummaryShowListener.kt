/*
 * When the dialog is shown, finds the sheet's design_bottom_sheet view and attaches a layout
 * listener that keeps its peek height equal to its height. The object holds no state, so one
 * shared instance serves every dialog.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import nz.co.garlerex.android.movie.abc.R

object OrderSummaryShowListener  : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bs : BottomSheetDialog? = di as? BottomSheetDialog
        var sheetView : View? = null
        if (bs != null) {
            sheetView = bs.findViewById(R.id.design_bottom_sheet)
        }
        // Throws if the dialog is not a BottomSheetDialog or has no such view.
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetView!!)
        sheetView?.let { it.addOnLayoutChangeListener(BottomSheetLayoutChangeListener(it, sheetBehavior)) }
    }

}
