package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import unnamed._La
import unnamed.rg

/**
 * A class that supports a tappable row.
 */
class InfoRowViewModel : DetailRowViewModel(), IInfoRowViewModel {
    override val rowType: DetailRowType = DetailRowType.INFO
    override val icon = rg<Drawable>()
    override val tapEvent: _La<IInfoRowViewModel> = _La()

    /**
     * This passes this row to tapEvent so a listener can tell which row was tapped; no state
     * changes here.
     */
    override fun onTap() {
        tapEvent.onNext(this)
    }
}
