/*
 * Submits any combination of a film rating, an experience rating and a food rating as one task,
 * then saves every submitted rating locally. The constructor rejects a task that has no ratings,
 * or a rating whose RatingType does not match its slot. provideOperations emits one operation per
 * non-null rating: film first, then experience, then food. handleTaskCompleted writes the same
 * non-null ratings to LoyaltyMemberStorage or ExperienceRatingStorage. Dependencies come through
 * injected setters and must be set before either method runs.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitExperienceRatingOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitFilmRatingOperation;

import unnamed.ExperienceRating;
import unnamed.FilmRating;
import javax.inject.Inject;
import unnamed.RatingType;

public class SubmitFullExperienceRatingTask extends GenericServiceTask<SubmitExperienceRatingNotification> {
	public VistaApplication mVistaApplication;

	public ConnectivitySettings mConnectivitySettings;

	public ExperienceRatingStorage mExperienceRatingStorage;

	public LoyaltyMemberStorage mLoyaltyMemberStorage;

	public RequestQueue mRequestQueue;

	public UserSessionProvider mUserSessionProvider;


	public FilmRating mFilmRating;
	public ExperienceRating mExperienceRating;
	public ExperienceRating mFoodRating;

	public SubmitFullExperienceRatingTask(VistaApplication internal_vistaApplication,
										  TaskCompletionListener onTaskFinished,
										  FilmRating filmRating,
										  ExperienceRating experienceRating,
										  ExperienceRating foodRating) {
		super(internal_vistaApplication, onTaskFinished);
		mVistaApplication = internal_vistaApplication;
		mFilmRating = filmRating;
		mExperienceRating = experienceRating;
		mFoodRating = foodRating;
		// These checks run after super(), so the base constructor has already run when an invalid
		// combination throws. Example: a film rating alone passes, but three nulls fail.
		if(mFilmRating == null && mExperienceRating == null && mFoodRating == null) {
			throw new IllegalArgumentException("All rating types cannot be null");
		}
		// Only the two ExperienceRating slots carry a RatingType to check; the film rating has no
		// type check.
		if(mExperienceRating != null && mExperienceRating.RatingType != RatingType.Experience) {
			throw new IllegalArgumentException("Experience rating parameter has incorrect RatingType");
		}
		if(mFoodRating != null && mFoodRating.RatingType != RatingType.Food) {
			throw new IllegalArgumentException("Food rating parameter has incorrect RatingType");
		}
	}

	/**
	 * Local storage is written here, at task completion, not per operation success as in the
	 * single-rating tasks, so all submitted ratings are stored in one pass.
	 */
	@Override
	public void handleTaskCompleted(OperationResults operationResults) {
		// update local storage
		if (mFilmRating != null) {
			mLoyaltyMemberStorage.addOrUpdateFilmRating(mFilmRating);
		}
		if (mExperienceRating != null) {
			mExperienceRatingStorage.addOrUpdateRating(mExperienceRating);
		}
		if (mFoodRating != null) {
			// The food rating goes to the same ExperienceRatingStorage as the experience rating
			// and is told apart only by its RatingType of Food.
			mExperienceRatingStorage.addOrUpdateRating(mFoodRating);
		}
	}

	@Override
	public ServiceOperation[] provideOperations() {
		// Example: a film rating and a food rating with no experience rating give a two-element
		// array, with the film operation first and the food operation second. With the
		// constructor's checks and unchanged fields, the array holds one to three operations.
		List<ServiceOperation> operations = new ArrayList<>();
		if (mFilmRating != null) {
			operations.add(new SubmitFilmRatingOperation(mVistaApplication, mRequestQueue,
					mConnectivitySettings, mUserSessionProvider, mFilmRating));
		}
		if (mExperienceRating != null) {
			operations.add(new SubmitExperienceRatingOperation(mVistaApplication, mRequestQueue,
				mConnectivitySettings, mUserSessionProvider, mExperienceRating));
		}
		if (mFoodRating != null) {
			// Food ratings are also sent through the experience-rating operation.
			operations.add(new SubmitExperienceRatingOperation(mVistaApplication, mRequestQueue,
					mConnectivitySettings, mUserSessionProvider, mFoodRating));
		}
		return operations.toArray(new ServiceOperation[operations.size()]);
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
