package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel

/**
 * The popover of a booking that offers to start the food order, or shows its pickup status.
 */
interface IBookingInfoStartMyOrderViewModel : IInfoPopoverViewModel<BookingCollectionStatus>, IColorProviderViewModel {
    val contentVisible: ObservableBoolean

    fun setup(booking: Booking)

    fun refresh(collectionStatus: BookingCollectionStatus?)
}
