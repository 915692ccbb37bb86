/*
 * Implements the third-party ticket row: onAdd pushes this row to addEvent subscribers, and
 * detailModel is a plain detail row created with each instance.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import io.reactivex.subjects.PublishSubject

class ThirdPartyTicketSelectionRowViewModel: IThirdPartyTicketSelectionRowViewModel {
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var ticketsModel: ThirdPartyTicketsViewModel
    override val detailModel = DetailRowViewModel()
    override val maxReached = ObservableBoolean()
    override val addEvent = PublishSubject.create<IThirdPartyTicketSelectionRowViewModel>()

    override fun onAdd() {
        addEvent.onNext(this)
    }

}
