/*
 * POSTs the current user session id to the ticketing service's order continue endpoint and, once
 * the server accepts it, resets the local order timeout. PostServiceOperation drives the flow:
 * executeAsync queues the request, which serializes getRequest to JSON and sends it to getUrl, and
 * onComplete runs only for a non-null response whose result is OK.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.ResetOrderExpiryRequest;
import nz.co.garlerex.android.framework.service.responses.ResetOrderExpiryResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

/**
 * The concrete type arguments here let getResponseClass find ResetOrderExpiryResponse by
 * reflection, so the response is parsed into that type.
 */
public class ResetOrderExpiryOperation extends PostServiceOperation<ResetOrderExpiryRequest, ResetOrderExpiryResponse> {
    public final OrderState orderState;
    public final ConnectivitySettings connectivitySettings;
    public final PaymentSettings paymentSettings;
    public final UserSessionProvider userSessionProvider;

    public ResetOrderExpiryOperation(VistaApplication vistaApplication, RequestQueue requestQueue, OrderState orderState, ConnectivitySettings connectivitySettings, PaymentSettings paymentSettings, UserSessionProvider userSessionProvider) {
        super(vistaApplication, requestQueue);
        this.orderState = orderState;
        this.connectivitySettings = connectivitySettings;
        this.paymentSettings = paymentSettings;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public String getUrl() {
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/order/continue";
    }

    @Override
    public ResetOrderExpiryRequest getRequest() {
        ResetOrderExpiryRequest request = RequestFactory.create(ResetOrderExpiryRequest.class, connectivitySettings);
        request.UserSessionId = userSessionProvider.getUserSessionId();
        return request;
    }

    /**
     * Not called for failed, unauthorised or bad-data responses, so the timeout is only reset
     * after the server has answered with OK.
     */
    @Override
    public void onComplete(ResetOrderExpiryResponse response) {
        // True up the current order timeout with the new value.
        OrderTimeout.resetTimeoutValue(orderState, paymentSettings);
    }
}
