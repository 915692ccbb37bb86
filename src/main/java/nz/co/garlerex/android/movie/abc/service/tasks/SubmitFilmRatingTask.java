/*
 * Submits a score and comment for one film and mirrors the result into the loyalty member's stored
 * ratings after success. Injected setters supply the settings, storage, request queue and session
 * provider. provideOperations builds one SubmitFilmRatingOperation from a FilmRating made of the
 * film identifier, score and comment. handleOperationSuccess builds a second FilmRating with the
 * same values and stores it.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitFilmRatingOperation;

import unnamed.FilmRating;
import javax.inject.Inject;

public class SubmitFilmRatingTask extends GenericServiceTask<SubmitFilmRatingNotification> {
	public final VistaApplication mVistaApplication;

	public ConnectivitySettings mConnectivitySettings;

	public LoyaltyMemberStorage mLoyaltyMemberStorage;

	public RequestQueue mRequestQueue;

	public UserSessionProvider mUserSessionProvider;

	public final Film mFilm;
	/**
	 * The score is boxed, so a null score is passed through to FilmRating unchanged.
	 */
	public final Integer mScore;
	public final String mComment;

	public SubmitFilmRatingTask(VistaApplication internal_vistaApplication,
								TaskCompletionListener onTaskFinished,
								final Film film,
								final Integer score,
								final String comment) {
		super(internal_vistaApplication, onTaskFinished);
		mVistaApplication = internal_vistaApplication;
		mFilm = film;
		mScore = score;
		mComment = comment;
	}

	@Override
	public void handleOperationSuccess(ServiceOperation.OperationResult operationResult) {
		// A new FilmRating is built here instead of reusing the one that was sent, so the stored
		// object is a different instance holding the same identifier, score and comment. The film
		// must be non-null both here and in provideOperations.
		final FilmRating filmRating = new FilmRating(mFilm.getFilmIdentifier(), mScore, mComment);
		mLoyaltyMemberStorage.addOrUpdateFilmRating(filmRating);
	}

	@Override
	public ServiceOperation[] provideOperations() {
		// Depends on the setters having run first; the film identifier is read now, when the
		// operation is built.
		return new ServiceOperation[] {
				new SubmitFilmRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider, new FilmRating(mFilm.getFilmIdentifier(), mScore, mComment))
		};
	}

	@Inject
	public void setConnectivitySettings(ConnectivitySettings connectivitySettings) {
		mConnectivitySettings = connectivitySettings;
	}

	@Inject
	public void setLoyaltyMemberStorage(LoyaltyMemberStorage loyaltyMemberStorage) {
		mLoyaltyMemberStorage = loyaltyMemberStorage;
	}

	@Inject
	public void setRequestQueue(RequestQueue requestQueue) {
		mRequestQueue = requestQueue;
	}

	@Inject
	public void setUserSessionProvider(UserSessionProvider userSessionProvider) {
		mUserSessionProvider = userSessionProvider;
	}
}
