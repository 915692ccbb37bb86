/*
 * Fetches the details of the current order from the ticketing REST service and turns an acceptable
 * response into a persisted Booking. getUrl builds the request address from the connectivity
 * settings and the user's current session. isBadData decides whether a parsed OrderDetailsResponse
 * is usable. onComplete stores the response through BookingService and resolves the caller's
 * deferred with the resulting Booking, and it is the only method here that settles the deferred.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations.payment;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.responses.OrderDetailsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetServiceOperation;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.Deferred;

/**
 * Gets the details of an order and persists it as a Booking.
 */
@Deprecated
public class GetOrderDetailOperation extends GetServiceOperation<OrderDetailsResponse> {
    public static final String TAG = "GetOrderDetailOperation";

    public final BookingService bookingService;
    public final IBookingCollectionService bookingCollectionService;
    public final OrderState orderState;
    /**
     * Promise supplied by the caller; within this class it is only ever resolved, with the Booking
     * built in onComplete, and none of the methods shown reject it.
     */
    public final Deferred<Booking, Throwable, Void> deferred;
    public final LoyaltyService loyaltyService;
    public final UserSettings userSettings;
    public final ConnectivitySettings connectivitySettings;
    public final TrackingService trackingService;
    public final UserSessionProvider userSessionProvider;

    public GetOrderDetailOperation(final VistaApplication application,
            final RequestQueue requestQueue,
            final OrderState orderState,
            final BookingService bookingService,
            final IBookingCollectionService bookingCollectionService,
            final LoyaltyService loyaltyService,
            final UserSettings userSettings,
            final ConnectivitySettings connectivitySettings,
            final TrackingService trackingService,
            final Deferred<Booking, Throwable, Void> deferred,
            final UserSessionProvider userSessionProvider) {
        super(application, requestQueue);
        this.orderState = orderState;
        this.bookingService = bookingService;
        this.bookingCollectionService = bookingCollectionService;
        this.loyaltyService = loyaltyService;
        this.userSettings = userSettings;
        this.connectivitySettings = connectivitySettings;
        this.trackingService = trackingService;
        this.deferred = deferred;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public String getUrl() {
        // The session id and client id are read each time the URL is asked for, so a session
        // change before then changes the query that is sent.
        return connectivitySettings.getHostUrl() +
                "/WSVistaWebClient/RESTTicketing.svc/order/details?userSessionId=" +
                userSessionProvider.getUserSessionId() + "&clientId=" +
                connectivitySettings.getClientId();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isBadData(OrderDetailsResponse orderDetailsResponse) {
        // A response is usable only when the result code is OK and the order either has no
        // identifiers or reports itself completed. For example, OK with null identifiers returns
        // false (usable), and OK with identifiers whose isCompletedOrder is false returns true
        // (bad). Any non-OK result returns true, whatever the identifiers hold.
        return !(orderDetailsResponse.getResult() == ResultCode.OK && (
                (orderDetailsResponse.getOrderIdentifiers() == null) ||
                        orderDetailsResponse.getOrderIdentifiers().isCompletedOrder()));
    }

    @Override
    public void onComplete(OrderDetailsResponse orderDetailsResponse) {
        // The order is persisted first because the Booking that persistence returns is what the
        // deferred's callers receive.
        Booking booking = bookingService.persistSuccessfulOrder(orderDetailsResponse);
        deferred.resolve(booking);
    }
}
