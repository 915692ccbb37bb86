/*
 * Builds help requests for the mobile API, filling in the member id, language tag, an optional
 * push token and seat details, and records the send time in the help repository on success.
 * Booking-based requests first work out the seat through getDeliveryInfo, which may fetch the
 * parent booking; seat-based requests are sent straight away. isGetHelpAvailable reads the
 * repository's expiry date with a ten-minute margin and resets the stored form while inside that
 * window.
 */
package nz.co.garlerex.android.movie.abc.appservice

import android.os.Build

import com.google.inject.Inject

import java.util.Locale

import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepository
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import nz.co.garlerex.android.movie.abc.utils.asCompletable
import nz.co.garlerex.android.movie.abc.utils.getSessionId
import nz.co.garlerex.android.movie.mobileApi.models.DeliverySeatInfoEntity
import nz.co.garlerex.android.movie.mobileApi.models.GetHelpRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushNotificationSubscriptionV2Response
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi

import io.reactivex.Completable
import unnamed.ConcessionRequestType
import org.joda.time.DateTime
import unnamed.Platform
import io.reactivex.Single

class GetHelpServiceImpl @Inject constructor(
    private val mobileApi: MobileApi,
    private val loyaltyService: LoyaltyService,
    private val pushService: PushService,
    private val getHelpRepository: GetHelpRepository,
    private val bookingsRepository: BookingsRepository
) : GetHelpService {

    private fun getDeliveryInfo(booking: Booking): Single<DeliverySeatInfoEntity> {
        // Stored delivery info takes priority and is the only source that carries column and row
        // indexes.
        booking.deliveryInfo?.let {
            return Single.just(DeliverySeatInfoEntity(it.row, it.seatNumber, it.areaNumber, it.columnIndex, it.rowIndex))
        }

        // A linked booking takes its seat from the parent booking, which is looked up with the
        // member id only when a member is logged in.
        return if (booking.isLinkedBooking()) {
            bookingsRepository.getParentBooking(
                booking.vistaBookingId,
                if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null
            ).map {
                // Uses the first seat of the first session, and an area name that is not a whole
                // number makes toInt throw.
                DeliverySeatInfoEntity(
                    it.sessions[0].seats[0]?.rowLabel,
                    it.sessions[0].seats[0]?.seatLabel,
                    it.sessions[0].seats[0]?.areaName?.toInt(),
                    null,
                    null)
            }
        } else {
            Single.just(DeliverySeatInfoEntity(
                booking.sessions[0].seats[0]?.rowLabel,
                booking.sessions[0].seats[0]?.seatLabel,
                booking.sessions[0].seats[0]?.areaName?.toInt(),
                null,
                null
            ))
        }
    }

    /**
     * From Lollipop on this gives the full tag, for example en-NZ for New Zealand English, while
     * older versions send only the language, en.
     */
    private fun getLanguage(): String {
        return Build.VERSION.SDK_INT.let {
            if (it >= Build.VERSION_CODES.LOLLIPOP) {
                Locale.getDefault().toLanguageTag()
            } else {
                Locale.getDefault().language
            }
        }
    }

    /**
     * Sends no booking id and always attaches the push token, unlike the booking-based overload.
     */
    override fun getHelp(
            getHelpModel: GetHelpModel,
            cinemaId: String,
            sessionId: String,
            seat: DeliverySeatInfoEntity
    ): Completable {
        val getHelpRequest = GetHelpRequest(
                bookingId = null,
                sessionId = sessionId,
                customerName = loyaltyService.loyaltyMember?.memberId,
                alertCode = getHelpModel.helpTopic.ConvertString(),
                helpComment = getHelpModel.userComment,
                languageTag = getLanguage(),
                pushTokenInfo = PushNotificationSubscriptionV2Response(
                        pushToken = pushService.registrationId,
                        platform = Platform.Google.toString()
                ),
                seat = seat
        )

        return getHelp(getHelpRequest, cinemaId)
    }

    /**
     * Example: with an expiry of 12:00 and the time now 12:05, the margin gives 12:10, which is
     * still ahead, so the form is reset to UNAVAILABLE with an empty comment and false is
     * returned. At 12:15 the result is true. A missing expiry also counts as available.
     */
    override fun isGetHelpAvailable(): Boolean {
        val gethelpExpiryDate = getHelpRepository.getExpiryDate()
        if (gethelpExpiryDate?.plusMinutes(10)?.isAfterNow ==  true) {
            getHelpRepository.update(GetHelpModel(ConcessionRequestType.UNAVAILABLE, ""))
        }
        return gethelpExpiryDate?.plusMinutes(10)?.isBeforeNow ?: true
    }

    override fun retrieveGetHelpForm(): GetHelpModel? {
        return getHelpRepository.getHelpModel()
    }

    override fun updateGetHelpForm(form: GetHelpModel) {
        getHelpRepository.update(form)
    }

    /**
     * Seat resolution runs first and the request is built inside flatMapCompletable, so a failure
     * there ends the Completable before the API is called.
     */
    override fun getHelp(getHelpModel: GetHelpModel, booking: Booking, sendPushToken: Boolean): Completable {
        val cinemaId = booking.cinema.id

        return getDeliveryInfo(booking)
            .flatMapCompletable {
                val getHelpRequest = GetHelpRequest(
                    bookingId = booking.vistaBookingId,
                    sessionId = booking.getSessionId(),
                    customerName = loyaltyService.loyaltyMember?.memberId,
                    alertCode = getHelpModel.helpTopic.ConvertString(),
                    helpComment = getHelpModel.userComment,
                    languageTag = getLanguage(),
                    pushTokenInfo = if (sendPushToken) {
                        PushNotificationSubscriptionV2Response(
                            pushToken = pushService.registrationId,
                            platform = Platform.Google.toString()
                        )
                    } else {
                        null
                    },
                    seat = it
                )

                getHelp(getHelpRequest, cinemaId)
            }
    }

    /**
     * The time is stored only after the API call completes, so a failed call leaves the previous
     * time in place.
     */
    private fun getHelp(getHelpRequest: GetHelpRequest, cinemaId: String): Completable {
        return asCompletable { mobileApi.getHelp(getHelpRequest, cinemaId) }
            .doOnComplete {
                getHelpRepository.updateTime(DateTime())
            }
    }
}
