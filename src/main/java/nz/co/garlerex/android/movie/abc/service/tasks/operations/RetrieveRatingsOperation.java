/*
 * Asks the loyalty service for the member's customer ratings of a given set of films by POSTing
 * their film identifiers with the user session id. PostServiceOperation calls getUrl and
 * getRequest when the request is queued, so the body reflects the films collection as it is at
 * that moment rather than at construction.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.Collection;

import nz.co.garlerex.android.framework.service.requests.RetrieveRatingsRequest;
import nz.co.garlerex.android.framework.service.responses.RetrieveRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.FilmIdentifier;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;

public class RetrieveRatingsOperation extends PostServiceOperation<RetrieveRatingsRequest, RetrieveRatingsResponse> {
    public final ConnectivitySettings mConnectivitySettings;
    public final UserSessionProvider mUserSessionProvider;
    /**
     * Held by reference, not copied, and read only when getRequest runs.
     */
    public final Collection<Film> mFilms;

    public RetrieveRatingsOperation(VistaApplication vistaApplication, RequestQueue requestQueue,
                                    ConnectivitySettings connectivitySettings, UserSessionProvider userSessionProvider, Collection<Film> films) {
        super(vistaApplication, requestQueue);
        mConnectivitySettings = connectivitySettings;
        mUserSessionProvider = userSessionProvider;
        mFilms = films;
    }

    @Override
    public String getUrl() {
        return mConnectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/customerratings";
    }

    @Override
    public RetrieveRatingsRequest getRequest() {
        RetrieveRatingsRequest request = RequestFactory.create(RetrieveRatingsRequest.class, mConnectivitySettings);
        Function<Film, FilmIdentifier> toFilmIdentifier = Film::getFilmIdentifier;
        // View of the films mapped to their identifiers.
        Collection<FilmIdentifier> filmIdentifiers = Collections2.transform(mFilms, toFilmIdentifier);
        // toArray walks the lazy view, calling getFilmIdentifier once per film, so three films
        // give a three-element array in the collection's iteration order; an empty collection
        // gives an empty array.
        request.FilmIdentifiers = filmIdentifiers.toArray(new FilmIdentifier[filmIdentifiers.size()]);
        request.UserSessionId = mUserSessionProvider.getUserSessionId();
        return request;
    }
}
