/*
 * Calls the RESTData service over Volley, building each URL from the host in ConnectivitySettings
 * plus a fixed service path. Seat plan, gift card and concession lookups go through get, which
 * enqueues at once and settles a jdeferred Promise. Seat plan and concession results are then
 * checked by isBadData, and bad ones become a 400-status VolleyError. Ticket lookups return RxJava
 * Singles that enqueue only on subscription. The order state must hold a selected cinema and
 * ticketing session before a seat plan is requested.
 */
package nz.co.garlerex.android.movie.abc.service.restdata;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.GetConcessionItemsGroupedByTabsResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForSessionResponse;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.SeatPlanResponse;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetConcessionsUrlParams;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.NetworkErrorKt;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import okhttp3.HttpUrl;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;
import io.reactivex.Single;
import unnamed.StringBuilders;

public class RestDataApiImpl extends ConnectApiBase implements IRestDataApi {

    /**
     * Read on every URL build, so a host change applies to the next request.
     */
    public final ConnectivitySettings connectivitySettings;
    /**
     * Supplies the cinema and session ids for the seat-plan URL; no other call here uses it.
     */
    public final IOrderStateReader orderState;

    @Inject
    public RestDataApiImpl(final ConnectivitySettings connectivitySettings,
                           final RequestQueue requestQueue,
                           final IOrderStateReader orderState,
                           final IUserSessionService userSessionService) {

        // The queue and user session service go to ConnectApiBase, which this class relies on for
        // enqueueRequest.
        super(requestQueue, userSessionService);

        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
    }

    /**
     * Appends a form-encoded query, adding '?' only when path does not already end with one. For
     * example, "/x" with a=1 and b="c d" gives "/x?a=1&b=c+d", and an empty list gives "/x?".
     */
    public static String buildQueryUrl(String path, List<NameValuePair> paramList) {

        final String basePath = path.endsWith("?")
                ? path
                : StringBuilders.concat(path, "?");

        final String queryString = URLEncodedUtils.format(paramList, "utf-8");

        return StringBuilders.concat(basePath, queryString);
    }

    /**
     * Request settings overridden from ConnectApiBase: a 10000 ms (10 second) timeout, 2 retries
     * and a backoff multiplier of 1.
     */
    @Override
    public int getTimeoutMs() {
        return 10000;
    }

    @Override
    public int getMaxRetries() {
        return 2;
    }

    @Override
    public float getBackoffMultiplier() {
        return 1f;
    }

    private String getBaseUrl() {
        final StringBuilder baseUrl = new StringBuilder();

        baseUrl
            .append(connectivitySettings.getHostUrl())
            .append("/WSVistaWebClient/RESTData.svc");

        return baseUrl.toString();
    }

    private String getSeatLayoutUrl() {
        final StringBuilder path = new StringBuilder();

        path
            .append(getBaseUrl())
            .append("/cinemas/%s/sessions/%s/seat-plan");

        // Fills both %s slots from the order state at call time; String.format writes a null id as
        // the text "null".
        return String.format(
                path.toString(),
                orderState.getSelectedCinemaId(),
                orderState.getTicketingSessionId());
    }

    /**
     * String.format inserts each value as given; only returnDiscountInfo is turned into "true" or
     * "false" explicitly.
     */
    private String getTicketsForSessionUrl(GetTicketsRequest ticketsRequest) {
        return new StringBuilder(getBaseUrl())
                .append(String.format("/cinemas/%1$s/sessions/%2$s/tickets?salesChannelFilter=%3$s",
                        ticketsRequest.getCinemaId(),
                        ticketsRequest.getSessionId(),
                        ticketsRequest.getSalesChannelFilter()))
                .append(String.format("&userSessionId=%1$s", ticketsRequest.getUserSessionId()))
                .append(String.format("&returnDiscountInfo=%1$s", ticketsRequest.getReturnDiscountInfo() ? "true" : "false"))
                .append(String.format("&includeProductCodeForVouchers=%1$s", ticketsRequest.getIncludeProductCodeForVouchers()))
                .toString();
    }

    private String getConcessionsUrl(GetConcessionsUrlParams urlParams){
        final StringBuilder path = new StringBuilder();
        path
            .append(getBaseUrl())
            .append("/concession-items-grouped-by-tabs");

        return buildQueryUrl(path.toString(), urlParams.getParamsList());
    }

    /**
     * Treats a missing body, or any result code other than OK, as a failure even when the HTTP
     * call succeeded.
     */
    private boolean isBadData(IResponse response) {
        return response == null || response.getResult() != ResultCode.OK;
    }

    /**
     * The request is enqueued only when the Single is subscribed, and again for each new
     * subscription. Errors pass through NetworkErrorKt.map, and tryOnError drops them quietly once
     * the subscriber has disposed instead of reporting them as undeliverable. No isBadData check
     * is applied.
     */
    private <TResponse extends IResponse> Single<TResponse> requestGet(final String url,
                                                                       final Class<TResponse> responseType) {

        return Single.create(emitter ->
            enqueueRequest(
                new VistaVolleyGetRequest<>(
                        url,
                        responseType,
                        emitter::onSuccess,
                        error -> emitter.tryOnError(NetworkErrorKt.map(error)))));
    }

    /**
     * Enqueues the GET immediately and returns a Promise that the Volley listeners resolve with
     * the parsed response or reject with the raw VolleyError; no progress is ever sent.
     */
    @Override
    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> get(final String url,
                                                                                     final Class<TResponse> responseType) {

        Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();

        Response.Listener<TResponse> onSuccess = new Response.Listener<TResponse>() {
            @Override
            public void onResponse(TResponse response) {
                deferred.resolve(response);
            }
        };

        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deferred.reject(error);
            }
        };

        enqueueRequest(new VistaVolleyGetRequest<>(url, responseType, onSuccess, onError));

        return deferred.promise();
    }

    @Override
    public Promise<Theatre, VolleyError, String> getSeatPlanLayout() {
        return get(getSeatLayoutUrl(), SeatPlanResponse.class)
                .then(new DonePipe<SeatPlanResponse, Theatre, VolleyError, String>() {
                    @Override
                    public Promise<Theatre, VolleyError, String> pipeDone(SeatPlanResponse result) {
                        // A response that passed HTTP but has a bad result or no layout is
                        // rejected as a VolleyError holding a 400 NetworkResponse, so callers
                        // handle one failure type for network and data problems.
                        if (isBadData(result) || result.SeatLayoutData == null) {
                            return Promises.reject(new VolleyError(new NetworkResponse(HttpStatus.SC_BAD_REQUEST, null, null, false)));
                        }

                        return Promises.resolve(result.SeatLayoutData);
                    }
                });
    }

    @Override
    public Promise<GetConcessionItemsGroupedByTabsResponse, VolleyError, String> getConcessions(GetConcessionsUrlParams getConcessionsUrlParams) {

        final String url =  getConcessionsUrl(getConcessionsUrlParams);
        return get(url, GetConcessionItemsGroupedByTabsResponse.class)
                .then(new DonePipe<GetConcessionItemsGroupedByTabsResponse, GetConcessionItemsGroupedByTabsResponse, VolleyError, String>() {
                    @Override
                    public Promise<GetConcessionItemsGroupedByTabsResponse, VolleyError, String> pipeDone(GetConcessionItemsGroupedByTabsResponse result) {
                        // Same 400 rejection as the seat plan, but a good response is passed on
                        // whole instead of unwrapped.
                        if (isBadData(result)) {
                            return Promises.reject(new VolleyError(new NetworkResponse(HttpStatus.SC_BAD_REQUEST, null, null, false)));
                        }
                        return Promises.resolve(result);
                    }
                });
    }

    @Override
    public Promise<GiftCard, VolleyError, String> getGiftCardBalance(final String cardNumber) {

        // The parsed GiftCard is returned without the isBadData check that the seat plan and
        // concession calls apply.
        final String url = StringBuilders.append(new StringBuilder(), getBaseUrl(), "/gift-cards/balance/", cardNumber);
        return get(url, GiftCard.class);
    }

    @Override
    public Single<GetTicketsForBarcodeResponse> getTicketsForBarcode(GetTicketsForBarcodeParams getTicketsForBarcodeParams) {
        // HttpUrl.parse returns null when the text is not a valid http or https URL; that becomes
        // an immediate error Single instead of an exception.
        final HttpUrl baseUrl = HttpUrl.parse(getBaseUrl());
        if (baseUrl == null) {
            return Single.error(new Exception("RestData baseUrl invalid"));
        }

        // The builder percent-encodes each path segment and the barcode query value, so reserved
        // characters in ids and barcodes stay intact.
        final HttpUrl fullUrl = baseUrl.newBuilder()
                .addPathSegment("cinemas")
                .addPathSegment(getTicketsForBarcodeParams.getCinemaId())
                .addPathSegment("sessions")
                .addPathSegment(getTicketsForBarcodeParams.getSessionId())
                .addPathSegment("tickets-for-barcode")
                .addQueryParameter("voucherBarcode", getTicketsForBarcodeParams.getVoucherBarcode())
                .build();

        // The request starts only on subscription; errors stay raw VolleyErrors and are not mapped
        // as in requestGet.
        return Single.create(emitter -> {
            get(fullUrl.toString(), GetTicketsForBarcodeResponse.class)
                    .done(emitter::onSuccess)
                    .fail(error -> {
                        // Skipping a disposed subscriber keeps a late error away from RxJava's
                        // undeliverable-error handler.
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    });
        });
    }

    @Override
    public Single<GetTicketsForSessionResponse> getTicketsForSession(final GetTicketsRequest ticketsRequest) {
        // Through requestGet, the response gets no isBadData check and errors arrive already
        // mapped.
        return requestGet(getTicketsForSessionUrl(ticketsRequest), GetTicketsForSessionResponse.class);
    }
}
