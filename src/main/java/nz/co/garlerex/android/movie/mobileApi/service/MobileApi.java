/*
 * Declares the app's calls to the mobile API, each answering asynchronously. Most return a
 * jdeferred Promise that resolves with the parsed result, rejects with the VolleyError and reports
 * progress as a String. Two return an RxJava Single instead, so callers subscribe to them rather
 * than attach done and fail handlers. Calls whose promise carries Void report only success or
 * failure.
 */
package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.VolleyError;

import java.io.File;
import java.util.List;

import io.reactivex.Single;

import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.mobileApi.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetDownloadImageToFile;
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetFilmsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetHelpRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetInAppMessagesRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsForSessionResponse;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersRequest;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse;
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;

import org.jdeferred.Promise;
import org.joda.time.DateTime;

/**
 * The cinema's mobile API (api/mobile/v1).
 */
public interface MobileApi {

    Promise<List<Film>, VolleyError, String> getFilms(GetFilmsRequest getFilmsRequest);

    Promise<List<MobileCinema>, VolleyError, String> getCinemas(GetCinemasRequest getCinemasRequest);

    /**
     * Both session calls take the same GetSessionsRequest, so one filter object serves both.
     * getSessionDates answers with DateTime values instead of sessions.
     */
    Promise<List<Session>, VolleyError, String> getSessions(GetSessionsRequest request);

    Promise<List<DateTime>, VolleyError, String> getSessionDates(GetSessionsRequest request);

    /**
     * A Single, so its result or its error arrives through subscribe, not through a Promise.
     */
    Single<QueryPaymentParametersResponse> queryPaymentParameters(QueryPaymentParametersRequest request, String cinemaId);

    Single<GetTicketsForSessionResponse> getTicketsForSession(GetTicketsRequest getTicketsRequest);

    /**
     * The order id is passed beside the body, not inside ConfirmOrderRequest.
     */
    Promise<ConfirmOrderResponse, VolleyError, String> completeOrder(ConfirmOrderRequest request, String orderId);

    Promise<List<BookingEntity>, VolleyError, String> getBookings(GetBookingsRequest request);

    /**
     * The booking id is passed apart from the request's other fields.
     */
    Promise<BookingEntity, VolleyError, String> getSingleBooking(String bookingId, GetSingleBookingRequest request);

    Promise<List<InAppMessageEntity>, VolleyError, String> getInAppMessages(GetInAppMessagesRequest request);

    Promise<List<BookingTagInfoEntity>, VolleyError, String> getBookingInfosForTag(String tag);

    /**
     * Resolves with a list of bookings, not with a single booking.
     */
    Promise<List<BookingEntity>, VolleyError, String> refund(String bookingId, String cinemaId, String userSessionId, String pin);

    /**
     * The cinema id is passed beside the request, as for queryPaymentParameters.
     */
    Promise<Void, VolleyError, String> getHelp(GetHelpRequest request, String cinemaId);

    Promise<List<ConcessionTabEntity>, VolleyError, String> getConcessions(GetConcessionsRequest request);

    /**
     * Resolves with a File. The request names both the image URL and the file to write it to.
     */
    Promise<File, VolleyError, String> getDownloadImageToFile(GetDownloadImageToFile request);

    /**
     * The promise carries Void, so the answer shows only in whether the promise resolves or
     * rejects.
     */
    Promise<Void, VolleyError, String> getFeedbackAvailability(GetFeedbackAvailabilityRequest request);

    Promise<Void, VolleyError, String> sendFeedback(SendFeedbackRequest request);
}
