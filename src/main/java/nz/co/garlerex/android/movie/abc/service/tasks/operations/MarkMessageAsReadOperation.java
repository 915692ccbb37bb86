/*
 * Posts a request that marks one loyalty message as read for the given user session, sending it to
 * the member messages endpoint under the configured host. getRequest fills the body from the
 * stored session ID and the message's recognition and message IDs, with MarkResponded left false.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import unnamed.LoyaltyMessage;

public class MarkMessageAsReadOperation extends PostServiceOperation<MarkMessageAsReadRequest, Response> {

    public final ConnectivitySettings connectivitySettings;
    public final String mUserSessionId;
    public final LoyaltyMessage mLoyaltyMessage;

    public MarkMessageAsReadOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings, String userSessionId, LoyaltyMessage loyaltyMessage) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.mUserSessionId = userSessionId;
        this.mLoyaltyMessage = loyaltyMessage;
    }

    @Override
    public String getUrl() {
        // A fixed path appended to the host URL from settings, with no query string.
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/messages/markasread";
    }

    @Override
    public MarkMessageAsReadRequest getRequest() {
        MarkMessageAsReadRequest markMessageAsReadRequest = new MarkMessageAsReadRequest();
        markMessageAsReadRequest.UserSessionId = mUserSessionId;
        markMessageAsReadRequest.RecognitionId = mLoyaltyMessage.RecognitionId;
        // MessageId is held as a string, so Integer.parseInt throws NumberFormatException if it is
        // not a decimal integer.
        markMessageAsReadRequest.MessageId = Integer.parseInt(mLoyaltyMessage.MessageId);
        markMessageAsReadRequest.MarkResponded = false;
        return markMessageAsReadRequest;
    }
}
