/*
 * Fills the display fields for a ticket booking that is linked to another booking, all from that
 * booking's session. The title is the film title. The subtitle is the short time and short date,
 * prefixed by the cinema name when the session has a cinema. Two landscape film image URLs come
 * from the CDN factory with the same square size, and the one built with the flag set to true
 * becomes the fallback. openBooking needs setup first: it stores the booking id in the shared
 * display data and advances the state machine with CONTINUE.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.feature.application.DimensionResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions

import javax.inject.Inject

class LinkedTicketBookingViewModelImpl @Inject constructor(private val dateFormatProvider: IDateFormatProvider, private val cdnUrlFactory: ICdnUrlFactory,
                                                           private val bookingDisplayData: IBookingDisplayData,
                                                           private val stateMachineActions: IStateMachineActions,
                                                           private val bookingCollectionService: IBookingCollectionService,
                                                           private val dimensionResources: DimensionResources) : LinkedTicketBookingViewModel {

    override var title: String? = null
    override var subtitle: String? = null
    override var imageUrl: String? = null
    override var fallbackImageUrl: String? = null

    private var bookingId: String? = null
    private var session: Session? = null
    private var booking: Booking? = null

    override fun openBooking() {
        bookingDisplayData.selectedBookingId = booking!!.vistaBookingId
        stateMachineActions.next(Action.CONTINUE)
    }

    override fun setup(booking: Booking) {
        this.booking = booking
        // The non-null assertion throws if getSession returns null for this booking.
        val session = booking.getSession(null)!!

        this.title = session.film.title
        this.subtitle = "${dateFormatProvider.shortTime(session.showtime)}, ${dateFormatProvider.shortDate(session.showtime)}"
        // With a cinema present, the subtitle becomes "cinemaName, time, date"; without one it
        // stays "time, date".
        session.cinema?.let {
            this.subtitle = "${it.name}, ${subtitle}"
        }

        this.bookingId = booking.vistaBookingId

        // Width and height both use the same dimension resource, so the image is requested square,
        // and the boolean flag is the only difference from the fallback URL below.
        this.imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.film.id, false).setSize(dimensionResources.getDimensionPixelSize(R.dimen.booking_detail_deliveries_qrcode_height), dimensionResources.getDimensionPixelSize(R.dimen.booking_detail_deliveries_qrcode_height)).toString()
        this.fallbackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.film.id, true).setSize(dimensionResources.getDimensionPixelSize(R.dimen.booking_detail_deliveries_qrcode_height), dimensionResources.getDimensionPixelSize(R.dimen.booking_detail_deliveries_qrcode_height)).toString()

    }

}
