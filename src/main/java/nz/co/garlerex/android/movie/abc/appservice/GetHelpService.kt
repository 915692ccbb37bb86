/*
 * Declares help requests sent either from a booking or from a cinema, session and seat, plus an
 * availability check and storage for the help form.
 */
package nz.co.garlerex.android.movie.abc.appservice

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import nz.co.garlerex.android.movie.mobileApi.models.DeliverySeatInfoEntity

import io.reactivex.Completable

interface GetHelpService {
    /**
     * The push token is included unless the caller passes false.
     */
    fun getHelp(getHelpModel: GetHelpModel, booking: Booking, sendPushToken: Boolean = true): Completable
    fun getHelp(getHelpModel: GetHelpModel, cinemaId: String, sessionId: String, seat: DeliverySeatInfoEntity): Completable
    fun isGetHelpAvailable(): Boolean
    fun retrieveGetHelpForm(): GetHelpModel?
    fun updateGetHelpForm(form: GetHelpModel)
}
