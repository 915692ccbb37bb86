/*
 * Asks the loyalty service whether the details of a prospective member are acceptable. It sends
 * the member's user name, email, card number and club id, and uses the client class as the sales
 * channel. executeAsync posts the JSON from getRequestBodyJson as a Volley request: an OK code
 * completes with the response attached, and any other code fails as bad data, also with the
 * response attached so callers can inspect it. getErrorListener is overridden so that an HTTP 404
 * completes with an empty response instead of failing.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.VerifyNewMembershipDetailsRequest;
import nz.co.garlerex.android.framework.service.responses.VerifyNewMembershipDetailsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VerifyNewMembershipDetailsVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.LoyaltyMember;

public class VerifyNewMembershipDetailsOperation extends ServiceOperation {
    public final RequestQueue mRequestQueue;
    public final ConnectivitySettings mConnectivitySettings;
    public final LoyaltyMember mMember;

    public VerifyNewMembershipDetailsOperation(VistaApplication vistaApplication,
                                               RequestQueue requestQueue, ConnectivitySettings connectivitySettings, LoyaltyMember
                                                       member) {
        super(vistaApplication);

        mRequestQueue = requestQueue;
        mConnectivitySettings = connectivitySettings;
        mMember = member;
    }

    private String getRequestBodyJson() {
        // The request is built with new rather than RequestFactory, so it carries only the five
        // fields set below.
        VerifyNewMembershipDetailsRequest req = new VerifyNewMembershipDetailsRequest();

        req.UserName = mMember.getUserName();
        req.Email = mMember.getEmail();
        req.CardNumber = mMember.getCardNumber();
        req.ClubId = mMember.getClubId();
        // The sales channel is taken from the client class in the connectivity settings.
        req.SalesChannel = mConnectivitySettings.getClientClass();
        return Json.serialize(req);
    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener,
                             List<OperationResult> priorOperationResults) {
        String url = mConnectivitySettings.getHostUrl() +
                "/WSVistaWebClient/RESTLoyalty.svc/member/VerifyNewMembershipDetails";

        String jsonRequest = getRequestBodyJson();

        VerifyNewMembershipDetailsVolleyRequest verifyMembershipRequest =
                new VerifyNewMembershipDetailsVolleyRequest(url, jsonRequest, new Response
                        .Listener<VerifyNewMembershipDetailsResponse>() {
                    @Override
                    public void onResponse(VerifyNewMembershipDetailsResponse response) {
                        ResultCode result = response.ResponseCode;

                        if (result == ResultCode.OK) {
                            // Unlike a result-code-only result, this one includes the response so
                            // the caller can read the verification details.
                            final OperationResult operationResult =
                                    new OperationResult(VerifyNewMembershipDetailsOperation.this, result, response);
                            completionListener.onOperationComplete(operationResult);
                        } else
                        {
                            final OperationResult errorResult =
                                    new OperationResult(VerifyNewMembershipDetailsOperation.this, result, response);
                            completionListener.onOperationFailure(TaskSuccessState.FailedBadData, errorResult);
                        }
                    }
                },
                        getErrorListener(completionListener));

        mRequestQueue.add(verifyMembershipRequest);
    }

    /**
     * Maps Volley errors to outcomes: no network response is a network error, a 200 status is a
     * server error, a 404 completes, and any other status is a network error. For example, a 500
     * reaches the final branch and is reported as FailedNetworkError.
     */
    @Override
    public Response.ErrorListener getErrorListener(final OperationCompletionListener completionListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                TaskSuccessState taskSuccessState;
                if (networkResponse == null) {
                    taskSuccessState = TaskSuccessState.FailedNetworkError;
                } else if (networkResponse.statusCode == 200) {
                    taskSuccessState = TaskSuccessState.FailedServerError;
                } else if (networkResponse.statusCode == 404) {
                    // A 404 counts as a completed verification with an empty response.
                    completionListener.onOperationComplete(new OperationResult
                            (VerifyNewMembershipDetailsOperation.this, new VerifyNewMembershipDetailsResponse()));
                    // Returning here stops the 404 case from also reaching the failure call below.
                    return;
                } else {
                    taskSuccessState = TaskSuccessState.FailedNetworkError;
                }

                // Failures from this listener are reported with a state only, without an
                // OperationResult.
                completionListener.onOperationFailure(taskSuccessState);
            }
        };
    }
}
