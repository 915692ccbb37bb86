/*
 * Turns each mobile API call into a Volley request on the shared RequestQueue and returns the
 * outcome as a jdeferred Promise or an RxJava Single. Endpoint methods build a URL from the
 * configured API v1 base, a path and usually the request object's query string. They then either
 * hand off to one of three retrying helpers (list GET, single GET, single POST) or queue a request
 * directly. The helpers settle their own Deferred from Volley's listeners. On a 400 or 401 with
 * attempts left, they refresh the user session and re-issue the same request with one fewer
 * attempt, then pass on whatever that round yields. Every API request except the image download
 * takes its headers from createDefaultHeaders, which reads the connect token from settings on each
 * call.
 */
package nz.co.garlerex.android.movie.abc.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.mobileApi.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionItemsGroupedByTabsResponse;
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
import nz.co.garlerex.android.movie.mobileApi.models.NetworkErrorKt;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentRequest;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersRequest;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse;
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiGetRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiPostRequest;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;
import org.joda.time.DateTime;

/**
 * MobileApi over Volley. Most calls return a jdeferred promise, and some return a Single. Every
 * request carries the JSON headers from createDefaultHeaders, and selected calls refresh the user
 * session and retry once on 400/401.
 */
public class MobileApiImpl implements MobileApi {

    // Dependencies
    public final ConnectivitySettings vistaSettings;
    /**
     * Every request built in this class is added to this queue, which performs it and calls back
     * the listeners supplied with it.
     */
    public final RequestQueue requestQueue;
    /**
     * Used only by the three retry helpers: refreshUserSession must resolve before a failed
     * request is sent again.
     */
    public final IUserSessionService userSessionService;

    /**
     * Only stores the injected collaborators; no request is made until an API method is called.
     */
    @Inject
    public MobileApiImpl(ConnectivitySettings vistaSettings, RequestQueue requestQueue, IUserSessionService userSessionService) {
        this.vistaSettings = vistaSettings;
        this.requestQueue = requestQueue;
        this.userSessionService = userSessionService;
    }

    @Override
    public Promise<List<Film>, VolleyError, String> getFilms(GetFilmsRequest getFilmsRequest) {
        // The request object must be non-null because toUrlQueryString is called on it. With a
        // retry budget of 1, a first 401 triggers refreshUserSession and then a second call with
        // budget 0. A second 401 on that call rejects the promise with that error.
        String queryUrl = vistaSettings.getApiV1Url() + "/films" + getFilmsRequest.toUrlQueryString();
        return getListWithRetry(queryUrl, Film[].class, 1);
    }

    @Override
    public Promise<List<MobileCinema>, VolleyError, String> getCinemas(GetCinemasRequest getCinemasRequest) {
        // A budget of 0 means a 400 or 401 here never leads to a session refresh; the promise
        // rejects with the Volley error at once.
        String queryUrl = vistaSettings.getApiV1Url() + "/cinemas" + getCinemasRequest.toUrlQueryString();
        return getListWithRetry(queryUrl, MobileCinema[].class, 0);
    }

    @Override
    public Promise<List<Session>, VolleyError, String> getSessions(GetSessionsRequest request) {
        // Same one-retry budget as films; the body is parsed as a Session array and handed back as
        // a list.
        String queryUrl = vistaSettings.getApiV1Url() + "/sessions" + request.toUrlQueryString();
        return getListWithRetry(queryUrl, Session[].class, 1);
    }

    @Override
    public Promise<List<DateTime>, VolleyError, String> getSessionDates(GetSessionsRequest request) {
        // Dates are parsed as a DateTime array and returned as a list in the order the response
        // gives them.
        String queryUrl = vistaSettings.getApiV1Url() + "/sessions/dates" + request.toUrlQueryString();
        return getListWithRetry(queryUrl, DateTime[].class, 1);
    }

    @Override
    public Single<QueryPaymentParametersResponse> queryPaymentParameters(QueryPaymentParametersRequest request, String cinemaId) {
        // cinemaId is inserted into the path as given, between "/cinema/" and
        // "/query-payment-parameters".
        String queryUrl = vistaSettings.getApiV1Url() + "/cinema/" + cinemaId + "/query-payment-parameters";

        // The body is serialized once, when the Single is built, and every subscription re-sends
        // this same string.
        String serializedRequest = Json.serialize(request);

        // Single.create is lazy: nothing is queued until something subscribes, and each subscriber
        // triggers its own POST, retry included. Errors pass through NetworkErrorKt.map first.
        // tryOnError drops an error that arrives after the subscriber has disposed, instead of
        // sending it to RxJava's global error handler.
        return Single.create((SingleOnSubscribe<QueryPaymentParametersResponse>) emitter -> {
            postSingleItemWithRetry(queryUrl, serializedRequest, QueryPaymentParametersResponse.class, 1)
                    .done(emitter::onSuccess)
                    .fail(error -> emitter.tryOnError(NetworkErrorKt.map(error)));
        });
    }

    @Override
    public Single<GetTicketsForSessionResponse> getTicketsForSession(final GetTicketsRequest getTicketsRequest) {
        // Generate request url from request object
        final String requestUrl = getTicketsForSessionUrl(getTicketsRequest);

        // Goes through requestGet, so this call has no session-refresh retry, and failures reach
        // the subscriber already mapped by NetworkErrorKt.map.
        return requestGet(requestUrl, GetTicketsForSessionResponse.class);
    }

    @Override
    public Promise<ConfirmOrderResponse, VolleyError, String> completeOrder(ConfirmOrderRequest request, String orderId) {
        // orderId becomes a path segment, followed by "/pay".
        String queryUrl = vistaSettings.getApiV1Url() + "/orders/" + orderId + "/pay";

        // The confirm request is wrapped in a PaymentRequest before serialization, so the posted
        // JSON is built from the PaymentRequest object rather than from ConfirmOrderRequest
        // directly.
        String serializedRequest = Json.serialize(new PaymentRequest(request));

        // Payment uses a budget of 1, so after a 400 or 401 and a successful session refresh the
        // same body is posted a second time.
        return postSingleItemWithRetry(queryUrl, serializedRequest, ConfirmOrderResponse.class, 1);
    }

    @Override
    public Promise<List<BookingEntity>, VolleyError, String> getBookings(GetBookingsRequest request) {
        // List GET with one retry; the response is a BookingEntity array.
        String requestUrl = vistaSettings.getApiV1Url() + "/bookings" + request.toUrlQueryString();

        return getListWithRetry(requestUrl, BookingEntity[].class, 1);
    }

    @Override
    public Promise<BookingEntity, VolleyError, String> getSingleBooking(String bookingId, GetSingleBookingRequest request) {
        // bookingId follows "/bookings/" directly and the query string comes after it; the
        // single-item helper allows one retry.
        String requestUrl = vistaSettings.getApiV1Url() + "/bookings/" + bookingId + request.toUrlQueryString();

        return getSingleItemWithRetry(requestUrl, BookingEntity.class, 1);
    }

    @Override
    public Promise<List<InAppMessageEntity>, VolleyError, String> getInAppMessages(GetInAppMessagesRequest request) {
        // No retry budget: a 400 or 401 rejects immediately.
        String requestUrl = vistaSettings.getApiV1Url() + "/messages" + request.toUrlQueryString();

        return getListWithRetry(requestUrl, InAppMessageEntity[].class, 0);
    }

    @Override
    public Promise<List<BookingTagInfoEntity>, VolleyError, String> getBookingInfosForTag(String tag) {
        // The tag is appended to the path as given, with no query string and no retry.
        String requestUrl = vistaSettings.getApiV1Url() + "/tag-bookings/" + tag;

        return getListWithRetry(requestUrl, BookingTagInfoEntity[].class, 0);
    }

    @Override
    public Promise<List<BookingEntity>, VolleyError, String> refund(String bookingId, String cinemaId, String userSessionId, String pin) {
        // Unlike the other endpoints, this URL is built with Uri.Builder, whose appendPath encodes
        // each segment, so an id containing reserved characters stays inside one segment. Example:
        // a base ending "/api/v1" with cinema "12" and booking "AB" gives
        // ".../api/v1/cinemas/12/bookings/AB/refund".
        Uri apiUrl = Uri.parse(vistaSettings.getApiV1Url());

        Uri postUri = apiUrl.buildUpon()
                .appendPath("cinemas")
                .appendPath(cinemaId)
                .appendPath("bookings")
                .appendPath(bookingId)
                .appendPath("refund")
                .build();

        // The body is a plain map. The pin travels under the key "giftCardNumber", and
        // mergeChildren is sent as true on every call.
        Map<String, Object> content = new HashMap<>();
        content.put("userSessionId", userSessionId);
        content.put("giftCardNumber", pin);
        content.put("mergeChildren", true);

        // A plain DeferredObject rather than the UI-scoped standalone variant used elsewhere. The
        // request is queued directly, without a retry helper, so a 400 or 401 rejects with no
        // session refresh.
        Deferred deferred = new DeferredObject<List<BookingEntity>, VolleyError, String>();

        requestQueue.add(new MobileApiPostRequest<>(postUri.toString(), Json.serialize(content), BookingEntity[].class,
                                                    new Response.Listener<BookingEntity[]>() {
                                                        @Override
                                                        public void onResponse(BookingEntity[] response) {
                                                            // Arrays.asList wraps the parsed array as a
                                                            // fixed-size list in response order.
                                                            deferred.resolve(Arrays.asList(response));
                                                        }
                                                    }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deferred.reject(error);
            }
        }, createDefaultHeaders()));

        return deferred.promise();
    }

    @Override
    public Promise<Void, VolleyError, String> getHelp(GetHelpRequest request, String cinemaId) {

        String queryUrl = vistaSettings.getApiV1Url() + "/cinemas/" + cinemaId + "/help";
        // A null request is accepted here and sends the empty JSON object "{}"; any other value is
        // serialized.
        String requestBody = request == null ? "{}" : Json.serialize(request);

        // With Void.class the caller learns only success or failure; one retry on 400 or 401.
        return postSingleItemWithRetry(queryUrl, requestBody, Void.class, 1);
    }

    @Override
    public Promise<List<ConcessionTabEntity>, VolleyError, String> getConcessions(GetConcessionsRequest request) {
        // Queued directly, so there is no session-refresh retry for concessions.
        String queryUrl = vistaSettings.getApiV1Url() + "/concessions/grouped-by-tabs" + request.toUrlQueryString();

        final Deferred deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);
        requestQueue.add(new MobileApiGetRequest<>(queryUrl, GetConcessionItemsGroupedByTabsResponse.class,
                                                   new Response.Listener<GetConcessionItemsGroupedByTabsResponse>() {
                                                       @Override
                                                       public void onResponse(GetConcessionItemsGroupedByTabsResponse response) {

                                                           // The server can answer with HTTP success yet report
                                                           // failure in the body. A responseCode of 0 resolves
                                                           // with the tabs as a list. Any other code rejects
                                                           // with a VolleyError whose message is the server's
                                                           // error description. Transport failures reject
                                                           // through deferred::reject unchanged.
                                                           if (response.getResponseCode() == 0) {
                                                               deferred.resolve(Arrays.asList(response.getConcessionTabs()));
                                                           } else {
                                                               deferred.reject(new VolleyError(response.getErrorDescription()));
                                                           }
                                                       }
                                                   }, deferred::reject, createDefaultHeaders()));

        return deferred.promise();
    }

    @Override
    public Promise<File, VolleyError, String> getDownloadImageToFile(final GetDownloadImageToFile request) {
        // The image URL is fetched as given, and the ImageRequest carries none of the default JSON
        // headers.
        String imageUrl = request.getImageUrl();

        final Deferred deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        // Maximum width and height of 0 make Volley decode the bitmap at full size; the two nulls
        // leave the scale type and decode config unset.
        ImageRequest imageRequest = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                try {
                    // The target file comes from the request object. FileOutputStream opened this
                    // way truncates any existing content.
                    File file = request.getFile();
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        // Always written as JPEG at quality 85, whatever the source format. The
                        // finally block closes the stream even if compress or flush throws.
                        response.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                        stream.flush();
                    } finally {
                        stream.close();
                    }
                    // Resolves only after the stream is closed, so the file is complete when
                    // callers get it.
                    deferred.resolve(file);
                } catch (Exception ignored) {
                    // Any disk or encoding failure is printed, then rejected as a VolleyError
                    // wrapping the exception. Callers therefore see one error type for both
                    // network and file failures.
                    ignored.printStackTrace();
                    deferred.reject(new VolleyError(ignored));
                }


            }
        }, 0, 0, null, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deferred.reject(error);
            }
        });

        requestQueue.add(imageRequest);

        return deferred.promise();
    }

    @Override
    public Promise<Void, VolleyError, String> getFeedbackAvailability(GetFeedbackAvailabilityRequest request) {
        // Same "/feedback" URL as sendFeedback, but sent as a GET with a Void type, so resolution
        // carries no data and only success or failure matters.
        String queryUrl = StringBuilders.concat(vistaSettings.getApiV1Url(), "/feedback");

        Deferred deferred = new StandaloneAndroidDeferredObject(AndroidExecutionScope.UI);

        // The method references resolve with Volley's parsed value and reject with the VolleyError
        // as is; there is no retry.
        Response.Listener<Void> listener = deferred::resolve;
        Response.ErrorListener errorListener = deferred::reject;
        MobileApiGetRequest<Void> getRequest = new MobileApiGetRequest<>(queryUrl, Void.class, listener, errorListener, createDefaultHeaders());

        requestQueue.add(getRequest);

        return deferred.promise();
    }

    @Override
    public Promise<Void, VolleyError, String> sendFeedback(SendFeedbackRequest request) {
        String requestUrl = StringBuilders.concat(vistaSettings.getApiV1Url(), "/feedback");

        Deferred deferred = new StandaloneAndroidDeferredObject(AndroidExecutionScope.UI);
        // Success resolves with null whatever was parsed, and any Volley error rejects unchanged;
        // no retry.
        requestQueue.add(new MobileApiPostRequest<>(requestUrl, Json.serialize(request), Void.class,
                                                    o -> deferred.resolve(null), res -> deferred.reject(res), createDefaultHeaders()));

        return deferred.promise();
    }

    /**
     * Shared by every list endpoint except refund and concessions; it resolves with the parsed
     * array as a list. On a 400 or 401 with attempts left, it refreshes the session and calls
     * itself with one fewer attempt. The request is therefore sent at most retryAttempts + 1
     * times. The always callback copies the inner call's outcome into this deferred. Other errors,
     * or any error once the budget is 0, reject directly.
     */
    private <TElement> Promise<List<TElement>, VolleyError, String> getListWithRetry(final String queryUrl, final Class<TElement[]> type, final int retryAttempts) {
        // create a deferred object using jDeferred
        final Deferred deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        // create a request with volley
        requestQueue.add(new MobileApiGetRequest<>(queryUrl, type,
                                                   // return the result upon success
                                                   filmsResponse -> deferred.resolve(Arrays.asList(filmsResponse)),
                                                   error -> {
                                                       // or return the error on fail
                                                       if (isUnauthorised(error) && retryAttempts > 0) {
                                                           // refresh the user session, then retry the request
                                                           userSessionService
                                                                   .refreshUserSession()
                                                                   .then(new DonePipe() {
                                                                       @Override
                                                                       public Promise pipeDone(Object result) {
                                                                           // Runs only after refreshUserSession resolves. The
                                                                           // inner call queues a brand-new request with freshly
                                                                           // built headers, and its promise becomes the piped
                                                                           // result.
                                                                           return getListWithRetry(queryUrl, type, retryAttempts - 1);
                                                                       }
                                                                   })
                                                                   .always(new AlwaysCallback() {
                                                                       @Override
                                                                       public void onAlways(Promise.State state, Object resolved, Object rejected) {
                                                                           // If the refresh itself rejects, pipeDone never runs
                                                                           // and the refresh's rejection value arrives here.
                                                                           // The caller then sees that value, which need not be
                                                                           // the original VolleyError.
                                                                           switch (state) {
                                                                               case REJECTED:
                                                                                   deferred.reject(rejected);
                                                                                   break;
                                                                               case RESOLVED:
                                                                                   deferred.resolve(resolved);
                                                                                   break;
                                                                           }
                                                                       }
                                                                   });

                                                       }
                                                       else {
                                                           deferred.reject(error);
                                                       }
                                                   },
                                                   // and pass through the http headers
                                                   createDefaultHeaders()));
        // return the promise from the deferred
        return deferred.promise();
    }

    /**
     * Same refresh-and-retry scheme as getListWithRetry, but the parsed object resolves the
     * promise unchanged; getSingleBooking is its only caller here.
     */
    private <TElement> Promise<TElement, VolleyError, String> getSingleItemWithRetry(final String queryUrl, final Class<TElement> type, final int retryAttempts) {
        // create a deferred object using jDeferred
        final Deferred deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        // create a request with volley
        requestQueue.add(new MobileApiGetRequest<>(queryUrl, type,
                                                   // return the result upon success
                                                   deferred::resolve,
                                                   error -> {
                                                       // or return the error on fail
                                                       if (isUnauthorised(error) && retryAttempts > 0) {
                                                           userSessionService
                                                                   .refreshUserSession()
                                                                   .then(new DonePipe() {
                                                                       @Override
                                                                       public Promise pipeDone(Object result) {
                                                                           // Example: a budget of 1 and a 401 lead here with
                                                                           // budget 0. If that attempt also gets a 401, it
                                                                           // rejects directly, and the always callback below
                                                                           // forwards the rejection.
                                                                           return getSingleItemWithRetry(queryUrl, type, retryAttempts - 1);
                                                                       }
                                                                   })
                                                                   .always(new AlwaysCallback() {
                                                                       @Override
                                                                       public void onAlways(Promise.State state, Object resolved, Object rejected) {
                                                                           switch (state) {
                                                                               case REJECTED:
                                                                                   deferred.reject(rejected);
                                                                                   break;
                                                                               case RESOLVED:
                                                                                   deferred.resolve(resolved);
                                                                                   break;
                                                                           }
                                                                       }
                                                                   });
                                                       }
                                                       else {
                                                           deferred.reject(error);
                                                       }
                                                   },
                                                   // and pass through the http headers
                                                   createDefaultHeaders()));
        // return the promise from the deferred
        return deferred.promise();
    }

    /**
     * POST form of the retry scheme, used by queryPaymentParameters, completeOrder and getHelp.
     * The body string is reused unchanged on each attempt.
     */
    private <TElement> Promise<TElement, VolleyError, String> postSingleItemWithRetry(final String queryUrl, final String body, final Class<TElement> type, final int retryAttempts) {
        // create a deferred object using jDeferred
        final Deferred deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        // create a request with volley
        requestQueue.add(new MobileApiPostRequest<>(queryUrl, body, type,
                                                    // return the result upon success
                                                    deferred::resolve,
                                                    error -> {
                                                        // or return the error on fail
                                                        if (isUnauthorised(error) && retryAttempts > 0) {
                                                            userSessionService
                                                                    .refreshUserSession()
                                                                    .then(new DonePipe() {
                                                                        @Override
                                                                        public Promise pipeDone(Object result) {
                                                                            return postSingleItemWithRetry(queryUrl, body, type, retryAttempts - 1);
                                                                        }
                                                                    })
                                                                    .always(new AlwaysCallback() {
                                                                        @Override
                                                                        public void onAlways(Promise.State state, Object resolved, Object rejected) {
                                                                            switch (state) {
                                                                                case REJECTED:
                                                                                    deferred.reject(rejected);
                                                                                    break;
                                                                                case RESOLVED:
                                                                                    deferred.resolve(resolved);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                        else {
                                                            deferred.reject(error);
                                                        }
                                                    },
                                                    // and pass through the http headers
                                                    createDefaultHeaders()));
        // return the promise from the deferred
        return deferred.promise();
    }

    /**
     * Single-based GET without retry. Each subscription builds and queues a new request with fresh
     * default headers. Success goes to onSuccess; errors are mapped through NetworkErrorKt.map
     * before tryOnError.
     */
    private <TResponse> Single<TResponse> requestGet(final String url, final Class<TResponse> tClass) {
        return Single.create((SingleOnSubscribe<TResponse>) emitter -> {
            MobileApiGetRequest<TResponse> getRequest = new MobileApiGetRequest<>(url, tClass, new Response.Listener<TResponse>() {
                @Override
                public void onResponse(TResponse response) {
                    emitter.onSuccess(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    emitter.tryOnError(NetworkErrorKt.map(error));
                }
            }, createDefaultHeaders());
            requestQueue.add(getRequest);
        });
    }

    /**
     * Single-based POST that merges caller headers into the defaults. Unlike requestGet, errors
     * reach the subscriber as the raw VolleyError, with no mapping.
     */
    private <T> Single<T> post(final String url, final String body, final Class<T> tClass, final Map<String, String> requestHeaders) {
        return Single.create((SingleOnSubscribe<T>) emitter -> {
            Response.Listener<T> listener = new Response.Listener<T>() {
                @Override
                public void onResponse(T response) {
                    emitter.onSuccess(response);
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    emitter.tryOnError(error);
                }
            };
            Map<String, String> headers = createDefaultHeaders();
            // putAll runs after the defaults are set, so a caller header with the same name, such
            // as "Content-Type", replaces the default. A null or empty map leaves the defaults as
            // they are.
            if (requestHeaders != null && !requestHeaders.isEmpty()) {
                headers.putAll(requestHeaders);
            }
            MobileApiPostRequest<T> request = new MobileApiPostRequest<>(url, body, tClass, listener, errorListener, headers);
            requestQueue.add(request);
        });
    }

    /**
     * Returns a new mutable map on each call, so post can add entries without touching other
     * requests' headers. Because the token is read from settings every time, a changed token
     * applies to the next request built.
     */
    private Map<String, String> createDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // only add connect token for non-blank tokens for application
        String connectToken = vistaSettings.getConnectApiToken();
        // When the token is blank the header name is left out entirely, not sent with an empty
        // value.
        if (!NullSafeStringUtils.isBlank(connectToken)) {
            headers.put("ConnectApiToken", connectToken);
        }

        return headers;
    }

    private String getTicketsForSessionUrl(GetTicketsRequest getTicketsRequest) {
        // Generate request url from request object
        StringBuilder requestUrl = new StringBuilder(vistaSettings.getApiV1Url());
        // Positional arguments fill in the cinema, the session and the sales channel filter, in
        // that order. String.format writes each value as given, and a null prints as "null".
        // Example: cinema "7" and session "100" give
        // ".../cinemas/7/sessions/100/tickets?salesChannelFilter=" followed by the filter.
        requestUrl.append(String.format("/cinemas/%1$s/sessions/%2$s/tickets?salesChannelFilter=%3$s",
                                        getTicketsRequest.getCinemaId(), getTicketsRequest.getSessionId(), getTicketsRequest.getSalesChannelFilter()));
        // userSessionId is appended on every call, even when it is absent, in which case the text
        // "null" is sent.
        requestUrl.append(String.format("&userSessionId=%1$s", getTicketsRequest.getUserSessionId()));
        // The ternary writes the flag as the literal text "true" or "false".
        requestUrl.append(String.format("&returnDiscountInfo=%1$s", getTicketsRequest.getReturnDiscountInfo() ? "true" : "false"));
        // Formatted with %s, so the value appears in its own string form.
        requestUrl.append(String.format("&includeProductCodeForVouchers=%1$s", getTicketsRequest.getIncludeProductCodeForVouchers()));
        return requestUrl.toString();
    }

    /**
     * Decides whether a failed request is worth a session refresh and retry.
     */
    private boolean isUnauthorised(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Errors that carry no HTTP response, which Volley reports with a null networkResponse,
        // are never treated as session expiry and so are never retried.
        if (networkResponse == null) {
            return false;
        }

        // Example: 401 and 400 return true, while 403 and 500 return false and reject without a
        // refresh.
        int statusCode = networkResponse.statusCode;
        // both bad request and unauthorised are treated as an expired session
        return (statusCode == 400 || statusCode == 401);
    }
}
