/*
 * Implements the ticketing calls against a REST service whose base path is appended to the host
 * from ConnectivitySettings. Most methods build an endpoint URL and serialize their request to
 * JSON. They pass both, with the expected response class, to a post, get or delete helper
 * inherited from ConnectApiBase and return that helper's promise. cancelOrder first waits for
 * LoyaltyService to supply the user session id. removeTicket chains on its delete so that a non-OK
 * result becomes a failure.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import android.annotation.SuppressLint;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest;
import nz.co.garlerex.android.framework.service.requests.CancelOrderRequest;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ApplyDiscountsResponse;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.RemoveTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.functions.Consumer;
import unnamed.DeferredResolver;
import unnamed.DealDetailsResponse;
import unnamed.DealSuggestionsRequest;
import unnamed.StartExternalPaymentResponse;
import unnamed.DealSuggestionsResponse;
import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.StringBuilders;

public class RestTicketingApiImpl extends ConnectApiBase implements IRestTicketingApi
{
    /**
     * Supplies the host for every endpoint URL.
     */
    public final ConnectivitySettings connectivitySettings;
    /**
     * Source of the user session id that cancelOrder sends.
     */
    public final LoyaltyService loyaltyService;

    @Inject
    public RestTicketingApiImpl(ConnectivitySettings connectivitySettings,
                                RequestQueue requestQueue,
                                LoyaltyService loyaltyService,
                                IUserSessionService userSessionService)
    {
        super(requestQueue, userSessionService);
        this.connectivitySettings = connectivitySettings;
        this.loyaltyService = loyaltyService;
    }

    /**
     * Reads the host on each call rather than caching it; a host "H" gives
     * "H/WSVistaWebClient/RESTTicketing.svc".
     */
    private String getBaseUrl()
    {
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc";
    }

    @Override
    public Promise<DealSuggestionsResponse, VolleyError, String> getDealSuggestions(final DealSuggestionsRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/dealsuggestions");

        String json = Json.serialize(request);

        // Uses the inherited pre-login post, as every JSON post in this class does except
        // sendConcessions and cancelOrder.
        return postWithPreLogin(url, json, DealSuggestionsResponse.class);
    }

    @Override
    public Promise<DealDetailsResponse, VolleyError, String> getDealDetails(String dealId, String cinemaId, String userSessionId)
    {
        // The ids go into the path and query string rather than a JSON body, and the request is
        // sent with get instead of a post.
        String url = StringBuilders.build(new StringBuilder().append(getBaseUrl()).append("/cinemas/").append(cinemaId)
                .append("/deal/"), dealId, "?userSessionId=", userSessionId);

        return get(url, DealDetailsResponse.class);
    }

    @Override
    public Promise<ApplyDiscountsResponse, VolleyError, String> applyDiscount(ApplyDiscountsRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/discount");

        final String json = Json.serialize(request);

        return postWithPreLogin(url, json, ApplyDiscountsResponse.class);
    }

    @Override
    public Promise<AddConcessionsResponse, VolleyError, String> sendConcessions(AddConcessionsRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/concessions");

        final String json = Json.serialize(request);
        // Uses postWithRetry instead of the pre-login post, passing 1 where cancelOrder passes 0.
        return postWithRetry(url, json, AddConcessionsResponse.class, 1);
    }

    @Override
    public Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/tickets");

        final String json = Json.serialize(request);
        return postWithPreLogin(url, json, AddTicketsResponse.class);
    }

    @Override
    public Promise<ValidateMemberTicketResponse, VolleyError, String> validateMemberTickets(ValidateMemberTicketRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/validate/membertickets");

        final String json = Json.serialize(request);
        return postWithPreLogin(url, json, ValidateMemberTicketResponse.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public Promise<Void, VolleyError, String> cancelOrder()
    {
        // Created up front and returned at once, because the post can only be built after the
        // asynchronous session id lookup delivers a value.
        final Deferred<Void, VolleyError, String> canceller = new DeferredObject<Void, VolleyError, String>();

        // Built before subscribing; only UserSessionId is set on it afterwards, inside the
        // callback.
        final CancelOrderRequest request = RequestFactory.create(CancelOrderRequest.class, connectivitySettings);
        // The subscription result is dropped, which is why the lint check is suppressed; the
        // returned promise settles only through the two callbacks below.
        loyaltyService.getUserSessionId().subscribe((Consumer<String>) userSessionId ->
        {
            String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/cancel");

            request.UserSessionId = userSessionId;
            final String json = Json.serialize(request);

            // On success, DeferredResolver settles the canceller; on failure, the canceller is
            // rejected with the same VolleyError.
            postWithRetry(url, json, Response.class, 0)
                    .done(new DeferredResolver<>(canceller))
                    .fail(canceller::reject);
        }, err ->
        {
            // A failed session id lookup is wrapped in a VolleyError, so callers see a single
            // error type.
            canceller.reject(new VolleyError(err));
        });

        return canceller.promise();
    }

    @Override
    public Promise<StartExternalPaymentResponse, VolleyError, String> startExternalPayment(StartExternalPaymentRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/startexternalpayment");

        final String json = Json.serialize(request);

        return postWithPreLogin(url, json, StartExternalPaymentResponse.class);
    }

    @Override
    public Promise<ExternalWalletPaymentResponse, VolleyError, String> externalWalletPayment(ExternalWalletPaymentRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/externalwalletpayment");

        final String json = Json.serialize(request);

        return postWithPreLogin(url, json, ExternalWalletPaymentResponse.class);
    }

    @Override
    public Promise<GetCardWalletResponse, VolleyError, String> getCardWallet(GetCardWalletRequest request)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/wallet");

        final String json = Json.serialize(request);

        return postWithPreLogin(url, json, GetCardWalletResponse.class);
    }

    @Override
    public Promise<RemoveTicketData, VolleyError, String> removeTicket(RemoveTicketsRequest request, RemoveTicketData rtd)
    {
        String url = StringBuilders.build(new StringBuilder(), getBaseUrl(), "/order/tickets");

        final String json = Json.serialize(request);

        // The ticket id is sent alongside the JSON body; rtd.ticket must be non-null, or this
        // throws before any request is made.
        return deleteWithPreLogin(url, json, rtd.ticket.Id, RemoveTicketsResponse.class)
                .then(new DonePipe<RemoveTicketsResponse, RemoveTicketData, VolleyError, String>()
                {
                    @Override
                    public Promise<RemoveTicketData, VolleyError, String> pipeDone(RemoveTicketsResponse result)
                    {
                        // Stored before the check, so the response stays attached to the caller's
                        // rtd even when the promise is rejected below.
                        rtd.response = result;
                        if (result.Result == ResultCode.OK)
                        {
                            return Promises.resolve(rtd);
                        }

                        // A non-OK result fails the promise with a NetworkResponse of status 400
                        // and no data or headers, so failure handlers need not inspect the
                        // response.
                        return Promises.reject(new VolleyError(new NetworkResponse(400, null, null, false)));
                    }
                });
    }

    @Override
    public boolean isBadData(IResponse response)
    {
        // Any result other than OK counts as bad, and so does a missing response or a missing
        // result; the null checks run first and short-circuit.
        return response == null || response.getResult() == null || response.getResult() != ResultCode.OK;
    }
}
