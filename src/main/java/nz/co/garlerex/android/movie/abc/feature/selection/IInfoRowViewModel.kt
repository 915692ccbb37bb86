package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import io.reactivex.Observable

/**
 * A interface for rows that can handle a tap event
 */
interface IInfoRowViewModel : IDetailRowViewModel {
    val icon: ObservableField<Drawable>
    val tapEvent: Observable<IInfoRowViewModel>
    /**
     * Unlike the selection rows, this row has a single event and no selected state.
     */
    fun onTap()
}
