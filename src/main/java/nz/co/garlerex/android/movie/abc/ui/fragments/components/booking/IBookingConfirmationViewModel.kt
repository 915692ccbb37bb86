/*
 * Contract for the booking confirmation screen: setup loads a booking by reference, and the rows,
 * refresh flag and events expose its state. checkForUpdate and refresh trigger reloads.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import io.reactivex.disposables.Disposable
import androidx.databinding.ObservableList
import io.reactivex.Observable

interface IBookingConfirmationViewModel {
    val menuBarViewModel: IFloatingButtonBarViewModel

    val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel
    val rowModels: ObservableList<Any>
    val refreshing: ObservableBoolean
    val updatingEvent: Observable<Boolean>
    val shouldShowLinkedPurchases: Boolean
    val isLinkedBooking: Boolean
    val refreshedEvent: Observable<Booking>

    /**
     * The returned Disposable is for the caller to dispose, ending the work setup started.
     */
    fun setup(bookingReference: String): Disposable
    fun checkForUpdate()
    fun refresh()
}
