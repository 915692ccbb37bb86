/*
 * Shows a concession booking that is linked to a parent booking. setup must run first: it stores
 * both bookings, takes the title from the first concession and builds a subtitle listing every
 * concession. The barcode is read from the parent booking, while openBooking uses the concession
 * booking's id. The barcode format is taken from app settings once, during construction.
 * openBooking writes the selected id into the shared booking display data and then sends CONTINUE
 * to the state machine.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions

import com.google.zxing.BarcodeFormat

class LinkedConcessionBookingViewModelImpl @Inject constructor(
        private val stringResources: StringResources,
        private val bookingDisplayData: IBookingDisplayData,
        private val stateMachineActions: IStateMachineActions
) : LinkedConcessionBookingViewModel {

    @Inject
    lateinit var appSettings: AppSettings

    override var title: String = ""
    override var subtitle: String = ""
    /**
     * Throws NullPointerException if setup has not run or the parent booking has no barcode.
     */
    override val barcode: String
        get() = parentBooking?.barcode!!

    override lateinit var format: BarcodeFormat

    init {
        // appSettings is field-injected, so members are injected before it is read
        Injection.getInjector().injectMembers(this)
        format = appSettings.getBookingBarcodeFormat()
    }

    override fun openBooking() {
        // Throws if setup has not been called yet.
        bookingDisplayData.selectedBookingId = booking!!.vistaBookingId
        stateMachineActions.next(Action.CONTINUE)
    }

    private var booking: Booking? = null
    private var parentBooking: Booking? = null

    override fun setup(booking: Booking, parentBooking: Booking) {
        this.booking = booking
        this.parentBooking = parentBooking
        // An empty concessions list throws IndexOutOfBoundsException here.
        title = booking.concessions[0].description
        val subtitleBuilder = StringBuilder()
        booking.concessions.forEach {
            // The separator goes only before the second and later entries, so concessions A and B
            // give "A<separator>B".
            if (subtitleBuilder.isNotEmpty())
                subtitleBuilder.append(stringResources.getString(R.string.booking_seat_separator))

            subtitleBuilder.append(stringResources.getString(R.string.concessions_package_sub_description_format,
                    it.quantityBooked,
                    it.description))
        }

        subtitle = subtitleBuilder.toString()
    }
}
