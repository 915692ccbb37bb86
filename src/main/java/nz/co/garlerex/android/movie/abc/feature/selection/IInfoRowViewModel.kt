package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import unnamed.rg
import unnamed.yIa

/**
 * A interface for rows that can handle a tap event
 */
interface IInfoRowViewModel : IDetailRowViewModel {
    val icon: rg<Drawable>
    val tapEvent: yIa<IInfoRowViewModel>
    /**
     * Unlike the selection rows, this row has a single event and no selected state.
     */
    fun onTap()
}
