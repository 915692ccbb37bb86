/*
 * Sends API calls for subclasses and returns each result as a jdeferred promise. GET requests go
 * straight to the Volley queue. POST and DELETE first refresh the user session if it has expired.
 * When a reply counts as unauthorised, they refresh the session and resend, as long as the retry
 * count is above zero. Each retry chain settles the caller's first deferred, so the caller waits
 * on a single promise throughout. Timeout, Volley retry count and backoff come from getters that
 * subclasses can override.
 */
package nz.co.garlerex.android.movie.abc.service;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.HttpDeleteWithBodyHelper;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyJsonRequest;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.LoyaltyMember;

public abstract class ConnectApiBase {
    public final RequestQueue requestQueue;
    public final IUserSessionService userSessionService;

    public ConnectApiBase(final RequestQueue requestQueue, final IUserSessionService userSessionService) {
        this.requestQueue = requestQueue;
        this.userSessionService = userSessionService;
    }

    /**
     * Each Volley request gets its retry policy from the three getters before it is queued. With
     * the defaults that is a 30000 ms timeout, one Volley retry and the library's default backoff
     * multiplier. These are transport retries and are separate from the session retries below.
     */
    public <TRequest> void enqueueRequest(final VistaVolleyJsonRequest<TRequest> request) {
        request.setRetryPolicy((new DefaultRetryPolicy(getTimeoutMs(), getMaxRetries(), getBackoffMultiplier())));
        requestQueue.add(request);
    }

    /**
     * GET has no session check and no unauthorised handling. Success resolves the deferred and any
     * Volley error rejects it.
     */
    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> get(final String apiUrl, final Class<TResponse> type) {
        final Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();

        final VistaVolleyGetRequest<TResponse> request = new VistaVolleyGetRequest<>(apiUrl,
                type,
                deferred::resolve,
                deferred::reject);

        this.enqueueRequest(request);

        return deferred.promise();
    }

    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> postWithPreLogin(
            final String apiUrl,
            final String bodyData,
            final Class<TResponse> type) {
        // After a refresh here, the post goes out with zero retries. So if the reply is still
        // unauthorised, loginAndRetryPost rejects at once with a 401 error instead of refreshing
        // again.
        if (userSessionService.isUserSessionExpired()) {
            return userSessionService.refreshUserSession().then((DonePipe<LoyaltyMember, TResponse, VolleyError, String>) loyaltyMember -> postWithRetry(apiUrl, bodyData, type, 0));
        } else {
            return postWithRetry(apiUrl, bodyData, type, 0);
        }
    }

    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> postWithRetry(
            final String apiUrl,
            final String bodyData,
            final Class<TResponse> type,
            final int retries) {
        final Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();

        final VistaVolleyPostRequest<TResponse> request = new VistaVolleyPostRequest<>(
                apiUrl,
                bodyData,
                type,
                response -> {
                    // Unauthorised can arrive either as a parsed response whose result code says
                    // no member or member not found, or as an HTTP 401/400 error. Both cases go to
                    // loginAndRetryPost with the current retry count.
                    if (isUnauthorised(response)) {
                        loginAndRetryPost(deferred, apiUrl, bodyData, type, retries);
                    } else {
                        deferred.resolve(response);
                    }
                },
                error -> {
                    if (isUnauthorised(error)) {
                        loginAndRetryPost(deferred, apiUrl, bodyData, type, retries);
                    } else {
                        deferred.reject(error);
                    }
                });

        enqueueRequest(request);

        return deferred.promise();
    }

    public <TResponse extends IResponse> void loginAndRetryPost(
            final Deferred<TResponse, VolleyError, String> deferred,
            final String apiUrl,
            final String bodyData,
            final Class<TResponse> type,
            final int retries) {
        // retries counts the session refreshes left. For example, postWithRetry with 1: the first
        // unauthorised reply refreshes the session and resends with 0; a second unauthorised reply
        // then rejects with a 401.
        if (retries > 0) {
            userSessionService.refreshUserSession()
                              .then((DonePipe<LoyaltyMember, TResponse, VolleyError, String>) loyaltyMember -> postWithRetry(apiUrl,
                                      bodyData,
                                      type,
                                      retries - 1))
                              .always((state, resolve, reject) -> {
                                  // Passes the outcome of the refreshed chain into the first
                                  // deferred, so the promise returned by the first postWithRetry
                                  // settles with the retry's result.
                                  switch (state) {
                                      case REJECTED:
                                          deferred.reject(reject);
                                          break;
                                      case RESOLVED:
                                          deferred.resolve(resolve);
                                          break;
                                  }
                              });
        } else {
            // A 401 NetworkResponse is built with null data and headers, so callers see the same
            // kind of error as a real unauthorised reply from the server.
            deferred.reject(new VolleyError(new NetworkResponse(401, null, null, false)));
        }
    }

    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> deleteWithPreLogin(final String apiUrl,
            final String bodyData,
            final Object identifier,
            final Class<TResponse> type) {
        // Same rule as postWithPreLogin: after an expired-session refresh, the delete is sent with
        // zero retries.
        if (userSessionService.isUserSessionExpired()) {
            return userSessionService.refreshUserSession().then((DonePipe<LoyaltyMember, TResponse, VolleyError, String>) loyaltyMember -> deleteWithRetry(apiUrl, bodyData, identifier, type, 0));
        } else {
            return deleteWithRetry(apiUrl, bodyData, identifier, type, 0);
        }
    }

    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> deleteWithRetry(final String apiUrl,
            final String bodyData,
            final Object identifier,
            final Class<TResponse> type,
            final int retries) {
        final Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();

        // The delete goes through HttpDeleteWithBodyHelper rather than enqueueRequest, so this
        // method does not apply the retry policy set there.
        HttpDeleteWithBodyHelper.deletePromise(apiUrl, bodyData, identifier, type)
                                .always((state, resolve, reject) -> {
                                    // Both branches check for unauthorised, because it can come
                                    // back either as a rejected error or as a resolved response
                                    // with an unauthorised result code.
                                    switch (state) {
                                        case REJECTED:
                                            if (isUnauthorised(reject)) {
                                                loginAndRetryDelete(deferred, apiUrl, bodyData, identifier, type, retries);
                                            } else {
                                                deferred.reject(reject);
                                            }
                                            break;
                                        case RESOLVED:
                                            if (isUnauthorised(resolve)) {
                                                loginAndRetryDelete(deferred, apiUrl, bodyData, identifier, type, retries);
                                            } else {
                                                deferred.resolve(resolve);
                                            }
                                            break;
                                    }
                                });

        return deferred.promise();
    }

    public <TResponse extends IResponse> void loginAndRetryDelete(
            final Deferred<TResponse, VolleyError, String> deferred,
            final String apiUrl,
            final String bodyData,
            final Object identifier,
            final Class<TResponse> type,
            final int retries) {
        // Works like loginAndRetryPost: refresh the session, resend the delete with one fewer
        // retry, and settle the first deferred with that outcome.
        if (retries > 0) {
            userSessionService.refreshUserSession()
                              .then((DonePipe<LoyaltyMember, TResponse, VolleyError, String>) loyaltyMember -> deleteWithRetry(apiUrl, bodyData, identifier, type, retries - 1))
                              .always((state, resolve, reject) -> {
                                  switch (state) {
                                      case REJECTED:
                                          deferred.reject(reject);
                                          break;
                                      case RESOLVED:
                                          deferred.resolve(resolve);
                                          break;
                                  }
                              });
        } else {
            deferred.reject(new VolleyError(new NetworkResponse(401, null, null, false)));
        }
    }

    public float getBackoffMultiplier() {
        return DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
    }

    /**
     * This is the Volley transport retry count, not the number of session refreshes.
     */
    public int getMaxRetries() {
        return 1;
    }

    public int getTimeoutMs() {
        return 30000;
    }

    /**
     * A 400 status counts as unauthorised too, so a bad request also takes the refresh-and-retry
     * path. An error with no networkResponse never counts.
     */
    public boolean isUnauthorised(VolleyError error) {
        return error.networkResponse != null &&
                (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 400);
    }

    /**
     * A null result is not unauthorised, so it resolves the deferred as it is.
     */
    public boolean isUnauthorised(IResponse result) {
        return result != null && (result.getResult() == ResultCode.NoLoyaltyMember || result.getResult() == ResultCode.MemberNotFound);
    }
}
