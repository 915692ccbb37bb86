package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.graphics.Bitmap
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel

/**
 * The popover that invites friends to a booking by sharing an image of it with a link.
 */
interface InviteViewModel : IInfoPopoverViewModel<String> {
    var imageViewModel: ShareImageViewModel
    val imageBitmap: ObservableField<Bitmap>

    fun setup(booking: Booking)
}
