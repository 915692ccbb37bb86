/*
 * Applies the ticket discounts chosen in the current order to the user's session on the ticketing
 * service. PostServiceOperation does the sending: this class supplies the URL and the request
 * object. It overrides executeAsync only to skip the network call when no discounts are selected,
 * completing with a message instead. The operation declares itself dependent on the user session.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest;
import nz.co.garlerex.android.framework.service.responses.ApplyDiscountsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.DiscountItem;

public class ApplyDiscountsOperation extends PostServiceOperation<ApplyDiscountsRequest, ApplyDiscountsResponse> {

    public final ConnectivitySettings connectivitySettings;
    public final OrderState orderState;
    public final UserSessionProvider userSessionProvider;

    public ApplyDiscountsOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                   OrderState orderState, UserSessionProvider userSessionProvider) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public void executeAsync(OperationCompletionListener completionListener, List<OperationResult> followingOperations) {
        // Requires the selected-tickets value to be present. An empty discount list
        // short-circuits, so the server is called only with at least one discount.
        if (orderState.getSelectedTickets().getValue().getDiscounts().size() > 0) {
            super.executeAsync(completionListener, followingOperations);
        } else {
            // Reported as a successful completion carrying a text message rather than a result
            // code.
            completionListener.onOperationComplete(new OperationResult(this, "No discounts to apply"));
        }
    }

    @Override
    public String getUrl() {
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/order/discount";
    }

    @Override
    public ApplyDiscountsRequest getRequest() {
        // The session id is read when the request is built, not when the operation is constructed.
        ApplyDiscountsRequest applyDiscountsRequest = RequestFactory.create(ApplyDiscountsRequest.class, connectivitySettings);
        applyDiscountsRequest.ReturnOrder = true;
        applyDiscountsRequest.UserSessionId = userSessionProvider.getUserSessionId();

        // Reads the same discount list that executeAsync checked, copied into an array of equal
        // size.
        List<DiscountItem> discountItems = orderState.getSelectedTickets().getValue().getDiscounts();
        applyDiscountsRequest.TicketDiscounts = discountItems.toArray(new DiscountItem[discountItems.size()]);

        return applyDiscountsRequest;
    }

    @Override
    public boolean isUserSessionDependent() {
        // Always true, matching the session id that getRequest places in every request.
        return true;
    }
}
