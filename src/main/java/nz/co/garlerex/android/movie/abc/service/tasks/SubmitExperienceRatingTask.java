/*
 * Sends one experience rating to the server and, once that succeeds, records it in local rating
 * storage. Dependencies arrive through injected setters. provideOperations wraps them with the
 * rating into a single SubmitExperienceRatingOperation, and handleOperationSuccess writes the same
 * rating object through ExperienceRatingStorage.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitExperienceRatingOperation;

import unnamed.ExperienceRating;
import javax.inject.Inject;

public class SubmitExperienceRatingTask extends GenericServiceTask<SubmitExperienceRatingNotification> {
	/**
	 * Held so that provideOperations can pass it to the operation.
	 */
	public final VistaApplication mVistaApplication;

	public ConnectivitySettings mConnectivitySettings;

	public ExperienceRatingStorage mExperienceRatingStorage;

	public RequestQueue mRequestQueue;

	public UserSessionProvider mUserSessionProvider;

	public final ExperienceRating mRating;

	public SubmitExperienceRatingTask(VistaApplication internal_vistaApplication,
									  TaskCompletionListener onTaskFinished,
									  ExperienceRating rating) {
		super(internal_vistaApplication, onTaskFinished);
		mVistaApplication = internal_vistaApplication;
		mRating = rating;
	}

	@Override
	public void handleOperationSuccess(ServiceOperation.OperationResult operationResult) {
		// Storage is written only in the success callback, so this task leaves local ratings alone
		// when the submission fails.
		mExperienceRatingStorage.addOrUpdateRating(mRating);
	}

	@Override
	public ServiceOperation[] provideOperations() {
		// The setters must have run before this is called; otherwise the operation is built with
		// null dependencies.
		return new ServiceOperation[] {
				new SubmitExperienceRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider, mRating)
		};
	}

	@Inject
	public void setConnectivitySettings(ConnectivitySettings connectivitySettings) {
		mConnectivitySettings = connectivitySettings;
	}

	@Inject
	public void setExperienceRatingStorage(ExperienceRatingStorage experienceRatingStorage) {
		mExperienceRatingStorage = experienceRatingStorage;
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
