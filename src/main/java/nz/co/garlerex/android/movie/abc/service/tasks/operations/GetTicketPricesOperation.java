/*
 * Deprecated GET operation that loads the ticket types and prices for the current session and
 * caches them in TicketData. getUrl builds the request from OrderState and connectivity settings
 * and adds the user session ID when a loyalty member is logged in. It also records the indexing
 * session ID, which onComplete later uses as the cache key. Unauthorised replies are not retried
 * with a login.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForSessionResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

@Deprecated
public class GetTicketPricesOperation extends GetServiceOperation<GetTicketsForSessionResponse> {
    public ConnectivitySettings connectivitySettings;
    public LoyaltyService loyaltyService;
    public OrderState orderState;
    public UserSessionProvider userSessionProvider;
    public TicketData ticketData;
    public String sessionId;

    public GetTicketPricesOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings, LoyaltyService loyaltyService, OrderState orderState, UserSessionProvider userSessionProvider, TicketData ticketData) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.loyaltyService = loyaltyService;
        this.orderState = orderState;
        this.userSessionProvider = userSessionProvider;
        this.ticketData = ticketData;
    }

    @Override
    public String getUrl() {
        // onComplete keys the cached tickets by this value, so getUrl must run first, which
        // queueRequest ensures. The URL below uses the ticketing session ID, a separate value.
        sessionId = orderState.getIndexingSessionId().getValue();

        StringBuilder urlBuilder = new StringBuilder(connectivitySettings.getHostUrl());
        urlBuilder.append(String.format("/WSVistaWebClient/RESTData.svc/cinemas/%1$s/sessions/%2$s/tickets?salesChannelFilter=%3$s", orderState.getCinemaId().getValue(), orderState.getTicketingSessionId().getValue(), connectivitySettings.getClientClass()));
        if (loyaltyService.isMemberLoggedIn()){
            urlBuilder.append(String.format("&userSessionId=%1$s", userSessionProvider.getUserSessionId()));
        }
        urlBuilder.append("&returnDiscountInfo=true");

        return urlBuilder.toString();
    }

    @Override
    public void onComplete(GetTicketsForSessionResponse response) {
        // Requires Tickets to be non-null; Arrays.asList gives a fixed-size view over that array.
        List<SessionTicketType> ticketTypes = Arrays.asList(response.Tickets);
        ticketData.putTicketsForSession(sessionId, ticketTypes);
        for (SessionTicketType sessionTicketType : ticketTypes) {
            // Every ticket gets the same flag: true when a member is logged in at the time the
            // response is handled.
            boolean isMemberTicket = loyaltyService.isMemberLoggedIn();
            sessionTicketType.applyDiscount(isMemberTicket);
        }
    }

    @Override
    public boolean isUserSessionDependent() {
        return true;
    }

    @Override
    public boolean shouldLoginAndRetryIfUnauthorised() {
        return false;
    }
}
