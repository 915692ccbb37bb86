/*
 * Posts a film rating with the current user session id to the loyalty service's film-rating
 * endpoint, supplying PostServiceOperation with only a URL and a request object. It does not
 * override isBadData, so the base class alone decides what counts as a failed response.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.SubmitFilmRatingRequest;
import nz.co.garlerex.android.framework.service.responses.SubmitRatingResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.FilmRating;

public class SubmitFilmRatingOperation extends PostServiceOperation<SubmitFilmRatingRequest, SubmitRatingResponse> {
	public final ConnectivitySettings connectivitySettings;
	public final UserSessionProvider userSessionProvider;
	public final FilmRating filmRating;

	public SubmitFilmRatingOperation(VistaApplication vistaApplication,
									 RequestQueue requestQueue, ConnectivitySettings connectivitySettings, UserSessionProvider userSessionProvider,
									 FilmRating filmRating) {
		super(vistaApplication, requestQueue);

		this.connectivitySettings = connectivitySettings;
		this.userSessionProvider = userSessionProvider;
		this.filmRating = filmRating;
	}

	@Override
	public String getUrl() {
		// The path differs from the experience-rating operation only in its film segment.
		return connectivitySettings.getHostUrl()
				+ "/WSVistaWebClient/RESTLoyalty.svc/member/customerratings/film/submit";
	}

	@Override
	public SubmitFilmRatingRequest getRequest() {
		// The request is made by RequestFactory from the connectivity settings, and the user
		// session id is read when getRequest is called.
		SubmitFilmRatingRequest req = RequestFactory.create(SubmitFilmRatingRequest.class, connectivitySettings);

		req.Rating = filmRating;

		req.UserSessionId = userSessionProvider.getUserSessionId();

		return req;
	}
}
