/*
 * Removes the locally stored anonymous loyalty member and sends a stripped copy of it to the
 * loyalty service's member update endpoint. If no anonymous member is stored, executeAsync
 * completes at once with OK. Otherwise it deletes the stored member, copies it with a new push
 * subscription and a null card number and address, and serializes the copy with the session id
 * into an update request, which it queues. The response's Result code then decides between
 * completion and FailedBadData failure. Transport errors go through getErrorListener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.UpdateMemberVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.LoyaltyMember;
import unnamed.PushNotificationSubscription;

public class ClearAnonymousMemberOperation extends ServiceOperation {


        /**
         * All four dependencies are set once in the constructor. The session id is sent unchanged
         * in every update request.
         */
        public final RequestQueue mRequestQueue;
        public final LoyaltyMemberStorage mMemberStorage;
        public final ConnectivitySettings mConnectivitySettings;
        public final String mUserSessionId;

    public ClearAnonymousMemberOperation(VistaApplication vistaApplication,
                                         RequestQueue requestQueue,
                                         LoyaltyMemberStorage memberStorage,
                                         ConnectivitySettings connectivitySettings,
                                         String userSessionId)
    {
        super(vistaApplication);
        mMemberStorage = memberStorage;
        // Only the queue is validated; storage and connectivity settings are used later without
        // checks.
        if (requestQueue == null) {
            throw new IllegalArgumentException("Request queue required");
        }

        mConnectivitySettings = connectivitySettings;
        mUserSessionId = userSessionId;
        mRequestQueue = requestQueue;
    }

    private String getRequestBodyJson(LoyaltyMember loyaltyMember) {

        UpdateMemberRequest updateMemberRequest = RequestFactory.create(UpdateMemberRequest.class, mConnectivitySettings);
        updateMemberRequest.UserSessionId = mUserSessionId;
        // The member is converted with toRequest before serializing, so the body holds the request
        // form, not the stored model.
        updateMemberRequest.LoyaltyMember = loyaltyMember.toRequest();

        return Json.serialize(updateMemberRequest);
    }

    /**
     * The changes below are applied to the object returned by copy(), not to the member passed in.
     */
    private LoyaltyMember prepareAnonymousMember(LoyaltyMember oldLoyaltyMember) {

        LoyaltyMember newLoyaltyMember = oldLoyaltyMember.copy();
        // A new subscription object replaces whatever subscription the member had.
        newLoyaltyMember.setPushNotificationSubscription(new PushNotificationSubscription(""));

        // Card number and address are set to null so that neither is sent in the update.
        newLoyaltyMember.setCardNumber(null);
        newLoyaltyMember.setAddress(null);

        return newLoyaltyMember;

    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener, List<OperationResult> precedingResults) {

        final LoyaltyMember newLoyaltyMember = mMemberStorage.getAnonymousLoyaltyMember();

        // Having nothing to clear counts as success: OK with a null third argument, the same shape
        // as a successful server reply below.
        if(newLoyaltyMember == null) {
            completionListener.onOperationComplete(new OperationResult(this, ResultCode.OK, null));
            return;
        }

        // The stored anonymous member is removed before the server is updated
        mMemberStorage.removeAnonymousLoyaltyMember();

        // From here on, the local member is gone whatever the server answers. The body is built
        // from the stripped copy.
        String requestBody = getRequestBodyJson(prepareAnonymousMember(newLoyaltyMember));

        String url = mConnectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/update";

        UpdateMemberVolleyRequest request = new UpdateMemberVolleyRequest(url, requestBody,
                new Response.Listener<nz.co.garlerex.android.framework.service.responses.Response>() {
                    @Override
                    public void onResponse(nz.co.garlerex.android.framework.service.responses.Response response) {
                        // The outcome comes from the Result field of the generic Response type.
                        ResultCode resultCode = response.Result;

                        if (resultCode == ResultCode.OK) {
                            completionListener.onOperationComplete(new OperationResult(ClearAnonymousMemberOperation.this, resultCode,null));
                        } else {
                            // The failure result uses the two-argument constructor, keeping only
                            // the result code.
                            completionListener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(ClearAnonymousMemberOperation.this, resultCode));
                        }
                    }
                },
                getErrorListener(completionListener));

        // The listener is invoked later, on Volley's delivery, not inside this method.
        mRequestQueue.add(request);
    }
}
