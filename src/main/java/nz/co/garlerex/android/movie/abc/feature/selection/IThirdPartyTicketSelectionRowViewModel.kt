/*
 * Describes a row that wraps a detail model and a tickets view model. It reports add taps by
 * emitting itself on addEvent for a subscriber to handle.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import io.reactivex.Observable

interface IThirdPartyTicketSelectionRowViewModel {
    val detailModel: IDetailRowViewModel
    val maxReached: ObservableBoolean
    val ticketsModel: ThirdPartyTicketsViewModel
    val addEvent: Observable<IThirdPartyTicketSelectionRowViewModel>
    fun onAdd()
}
