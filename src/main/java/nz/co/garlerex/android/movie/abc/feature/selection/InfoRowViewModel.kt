/*
 * Tappable row that emits itself on tapEvent each time onTap is called, so a subscriber can tell
 * which row was tapped; icon is a bindable drawable.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import io.reactivex.subjects.PublishSubject
import androidx.databinding.ObservableField

/**
 * A class that supports a tappable row.
 */
class InfoRowViewModel : DetailRowViewModel(), IInfoRowViewModel {
    override val rowType: DetailRowType = DetailRowType.INFO
    override val icon = ObservableField<Drawable>()
    override val tapEvent: PublishSubject<IInfoRowViewModel> = PublishSubject.create()

    override fun onTap() {
        tapEvent.onNext(this)
    }
}
