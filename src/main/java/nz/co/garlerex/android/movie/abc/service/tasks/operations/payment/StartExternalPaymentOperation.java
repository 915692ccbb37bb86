/*
 * Starts an external payment for the current order by posting a JSON request to the ticketing REST
 * service and recording where the customer must be sent next. executeAsync builds the URL and
 * body, queues a StartExternalPaymentVolleyRequest and returns at once, and the Volley response
 * callback later reports to the OperationCompletionListener. On a fully OK response, the redirect
 * URL and token are written into the shared ExternalPaymentState before completion is reported. A
 * null response or other result codes are reported as failures, and transport errors go through
 * the error listener that the base class supplies.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations.payment;

import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.NotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.StartExternalPaymentVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.ExternalPaymentRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Makes a REST request to start an external payment, and parses the result.
 */
@Deprecated
public class StartExternalPaymentOperation extends ServiceOperation {

    public final RequestQueue requestQueue;
    public final ConnectivitySettings connectivitySettings;
    public final OrderState orderState;
    public final String paymentMethod;
    public final boolean isInAppPayment;
    /**
     * Shared, mutable state: only a fully successful response writes its redirectUrl and token,
     * and failures leave any earlier values in place.
     */
    public final ExternalPaymentState externalPaymentState;
    public final NotificationInfoCollectionService notificationInfoCollectionService;
    public final UserSessionProvider userSessionProvider;

    public StartExternalPaymentOperation(final VistaApplication application,
            final RequestQueue requestQueue,
            final ConnectivitySettings connectivitySettings,
            final OrderState orderState,
            final String paymentMethod,
            final boolean isInAppPayment,
            final ExternalPaymentState externalPaymentState,
            final NotificationInfoCollectionService notificationInfoCollectionService,
            final UserSessionProvider userSessionProvider) {
        super(application);
        this.requestQueue = requestQueue;
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.paymentMethod = paymentMethod;
        this.isInAppPayment = isInAppPayment;
        this.externalPaymentState = externalPaymentState;
        this.notificationInfoCollectionService = notificationInfoCollectionService;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * The customer fields are read as String, so each of those order state values must hold a
     * String or null, or this throws ClassCastException. The fixed arguments and the null are
     * passed unchanged for every request.
     */
    private String getRequestBodyJson() {
        // Notification info is collected again each time the body is built, which in this class
        // happens once per executeAsync call.
        return Json.serialize(
                new ExternalPaymentRequest(userSessionProvider.getUserSessionId(), true, "Android",
                        connectivitySettings.getClientId(), connectivitySettings.getClientClass(),
                        paymentMethod, "http://example.com/client-application/ProcessPayResult",
                        isInAppPayment, orderState.getCustomerEmail().getValue(),
                        orderState.getCustomerPhoneNumber().getValue(),
                        orderState.getCustomerLastName().getValue(),
                        orderState.getZipCode().getValue(),
                        orderState.getCustomerFirstName().getValue(), null,
                        notificationInfoCollectionService.CollectNotificationInfo()));
    }

    @Override
    public void executeAsync(OperationCompletionListener listener,
            List<OperationResult> dependencyResults) {
        final String url = connectivitySettings.getHostUrl() +
                "/WSVistaWebClient/RESTTicketing.svc/order/startexternalpayment";
        // The body is serialised before the request object exists, so the customer values in the
        // order state are captured at this moment rather than when Volley sends the request.
        final String requestBody = getRequestBodyJson();
        final StartExternalPaymentVolleyRequest startExternalPaymentVolleyRequest =
                new StartExternalPaymentVolleyRequest(url, requestBody, response -> {
                    // A null parsed response is reported as a server error, which is distinct from
                    // the bad-data failure used when a response arrives with non-OK codes.
                    if (response == null) {
                        listener.onOperationFailure(TaskSuccessState.FailedServerError,
                                new OperationResult(StartExternalPaymentOperation.this));
                    } else if (response.Result != null &&
                            response.Result == ResultCode.OK &&
                            response.ExtendedResultCode == ExtendedResultCode.OK) {
                        // Both codes must be OK: Result OK with any other ExtendedResultCode falls
                        // to the bad-data branch. The state is filled before onOperationComplete,
                        // so code run by the listener already sees the redirect URL and token.
                        externalPaymentState.redirectUrl = response.getRedirectUrl();
                        externalPaymentState.token = response.getTokenFromRedirectUrl();

                        listener.onOperationComplete(
                                new OperationResult(StartExternalPaymentOperation.this, response));
                    } else {
                        listener.onOperationFailure(TaskSuccessState.FailedBadData,
                                new OperationResult(StartExternalPaymentOperation.this));
                    }
                }, getErrorListener(listener));
        // Adding to the queue only schedules the request, so executeAsync returns before any
        // response arrives and the listener is called later from the Volley callback.
        requestQueue.add(startExternalPaymentVolleyRequest);
    }
}
