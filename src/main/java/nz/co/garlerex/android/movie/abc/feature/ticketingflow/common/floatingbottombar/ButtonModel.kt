/*
 * Describes one button of the floating bottom bar: an id, a label, an optional icon, an
 * in-progress flag for data binding and a stream of tap events. The Factory builds the preset
 * buttons from fixed labels and drawables.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import nz.co.garlerex.android.movie.abc.R

data class ButtonModel(
        val buttonId: Int,
        val buttonLabel: String,
        @DrawableRes val buttonIconResId: Int?,
        val activityInProgress: ObservableBoolean = ObservableBoolean(false),
        val tappedEvent: Observable<ButtonModel> = PublishSubject.create()
) {
    /**
     * Pushes this model to subscribers of tappedEvent. It needs tappedEvent to be a Subject, as
     * the default PublishSubject is. Taps made before anyone subscribes are not replayed.
     */
    fun action() {
        (tappedEvent as Subject<ButtonModel>).onNext(this)
    }

    companion object Factory {

        fun addFood(id: Int): ButtonModel =
                ButtonModel(id, "AddFood", R.drawable.ic_bottom_add_food)

        fun rateVisit(id: Int): ButtonModel =
                ButtonModel(id, "Rate visit", R.drawable.ic_bottom_refund)

        fun refund(id: Int): ButtonModel =
                ButtonModel(id, "Refund", R.drawable.ic_bottom_refund)

        fun getHelp(id: Int): ButtonModel =
                ButtonModel(id, "Get help", R.drawable.ic_bottom_get_help)

        fun startMyOrder(id: Int): ButtonModel =
                ButtonModel(id, "Start my order", R.drawable.ic_bottom_start_order)
    }
}
