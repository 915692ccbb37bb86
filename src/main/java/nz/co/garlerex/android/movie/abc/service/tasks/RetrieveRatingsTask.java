/*
 * Fetches film and trailer ratings for a collection of films and stores them in loyalty member
 * storage. Its dependencies arrive through setter injection after construction, which
 * ServiceTaskManager.getRatings performs before starting the task. provideOperations passes them,
 * with the films, to a single RetrieveRatingsOperation. When that operation succeeds,
 * handleOperationSuccess unpacks the response and writes each non-null rating array to storage.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.Arrays;
import java.util.Collection;

import nz.co.garlerex.android.framework.service.responses.RetrieveRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.RetrieveRatingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.RetrieveRatingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import javax.inject.Inject;

public class RetrieveRatingsTask extends GenericServiceTask<RetrieveRatingsNotification>
{
	private static final String TAG = RetrieveRatingsTask.class.getSimpleName();
	private final Collection<Film> films;

	/**
	 * Held here so provideOperations can pass it to the operation it builds.
	 */
	private final VistaApplication vistaApplication;

	/**
	 * These four fields stay null until the injector calls the setters below, so an operation
	 * built before injection receives nulls.
	 */
	private ConnectivitySettings mConnectivitySettings;
	private RequestQueue mRequestQueue;
	private UserSessionProvider mUserSessionProvider;
	private LoyaltyMemberStorage mLoyaltyMemberStorage;


	public RetrieveRatingsTask( final VistaApplication vistaApplication, final TaskCompletionListener completionListener, final Collection<Film> films)
	{
		super( vistaApplication, completionListener );

		this.vistaApplication = vistaApplication;
		this.films = films;
	}

	@Override
	protected void handleOperationSuccess( final ServiceOperation.OperationResult operationResult )
	{
		if ( !(operationResult.getData() instanceof RetrieveRatingsResponse) )
		{
			// Unexpected result type; the cast below fails for any non-null data.
		}

		// Either response array may be null, and each is written only when present, so a response
		// carrying only film ratings leaves stored trailer ratings untouched.
		final RetrieveRatingsResponse ratingsResponse = (RetrieveRatingsResponse) operationResult.getData();
		final FilmRating[] filmRatings = ratingsResponse.FilmRatings;
		final FilmTrailerRating[] filmTrailerRatings = ratingsResponse.FilmTrailerRatings;

		if ( filmRatings != null)
		{
			// Arrays.asList wraps the array as a fixed-size list view without copying it.
			mLoyaltyMemberStorage.addOrUpdateFilmRatings( Arrays.asList( filmRatings ) );
		}
		if ( filmTrailerRatings != null )
		{
			mLoyaltyMemberStorage.addOrUpdateFilmTrailerRatings( Arrays.asList( filmTrailerRatings ) );
		}
	}

	@Override
	public ServiceOperation[] provideOperations()
	{
		// A new operation is built on each call, reading the injected fields as they are at that
		// moment.
		return new ServiceOperation[]{
				new RetrieveRatingsOperation( vistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider, films )
		};
	}

	@Inject
	public void setConnectivitySettings( final ConnectivitySettings connectivitySettings )
	{
		mConnectivitySettings = connectivitySettings;
	}

	@Inject
	public void setLoyaltyMemberStorage( final LoyaltyMemberStorage loyaltyMemberStorage )
	{
		mLoyaltyMemberStorage = loyaltyMemberStorage;
	}

	@Inject
	public void setRequestQueue( final RequestQueue requestQueue )
	{
		mRequestQueue = requestQueue;
	}

	@Inject
	public void setUserSessionProvider( final UserSessionProvider userSessionProvider )
	{
		mUserSessionProvider = userSessionProvider;
	}
}
