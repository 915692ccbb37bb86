/*
 * Submits a member's experience rating to the loyalty service by supplying PostServiceOperation
 * with an endpoint URL, a request object and a bad-data test. getRequest puts the rating held by
 * this operation, together with the current user session id, into a request created by
 * RequestFactory from the connectivity settings. isBadData treats every response code other than
 * OK as a failure of the submission.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.SubmitExperienceRatingRequest;
import nz.co.garlerex.android.framework.service.responses.SubmitRatingResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.ExperienceRating;

public class SubmitExperienceRatingOperation
        extends PostServiceOperation<SubmitExperienceRatingRequest, SubmitRatingResponse> {
    public final ConnectivitySettings connectivitySettings;
    public final UserSessionProvider userSessionProvider;
    public final ExperienceRating rating;

    public SubmitExperienceRatingOperation(VistaApplication vistaApplication,
                                           RequestQueue requestQueue, ConnectivitySettings connectivitySettings, UserSessionProvider userSessionProvider,
                                           ExperienceRating rating) {
        super(vistaApplication, requestQueue);

        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;
        this.rating = rating;
    }

    @Override
    public String getUrl() {
        // The host URL is read from the settings on each call, followed by the experience-rating
        // submit path.
        return connectivitySettings.getHostUrl()
                + "/WSVistaWebClient/RESTLoyalty.svc/member/customerratings/experience/submit";
    }

    @Override
    public SubmitExperienceRatingRequest getRequest() {
        // The user session id is read when the request is built, so it is the session current at
        // that moment.
        SubmitExperienceRatingRequest req = RequestFactory.create(SubmitExperienceRatingRequest.class, connectivitySettings);

        req.Rating = rating;

        req.UserSessionId = userSessionProvider.getUserSessionId();

        return req;
    }

    @Override
    public boolean isBadData(SubmitRatingResponse response) {
        // This response type carries its status in ResponseCode rather than Result.
        return response.ResponseCode != ResultCode.OK;
    }
}
