/*
 * Fetches the ratings recorded against one cinema transaction and reconciles them with the local
 * ExperienceRatingStorage. The constructor captures the cinema, transaction, rating types and
 * session time. Setter injection supplies the request queue, storage, user session and
 * connectivity settings, and provideOperations passes these to a single
 * GetExperienceRatingsOperation. When that operation succeeds, handleOperationSuccess writes each
 * requested rating type into storage and resolves the deferred with the food and experience
 * ratings. On failure the deferred is rejected instead. Callers observe the outcome through
 * promise().
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.service.responses.GetExperienceRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetExperienceRatingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetExperienceRatingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ExperienceRating;
import unnamed.ExperienceRatings;
import javax.inject.Inject;
import unnamed.RatingType;
import org.joda.time.DateTime;

/**
 * Retrieves ratings given to a transaction.
 */
public class GetExperienceRatingsTask extends GenericServiceTask<GetExperienceRatingsNotification> {

    public static final String TAG = "RetrieveRatingsTask";

    /**
     * Dependencies arrive through these setters rather than the constructor, so they stay unset
     * until injection runs and must be in place before provideOperations is called.
     */
    @Inject
    public void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    @Inject
    public void setExperienceRatingStorage(ExperienceRatingStorage experienceRatingStorage) {
        mExperienceRatingStorage = experienceRatingStorage;
    }

    @Inject
    public void setUserSessionProvider(UserSessionProvider userSessionProvider) {
        mUserSessionProvider = userSessionProvider;
    }

    @Inject
    public void setConnectivitySettings(ConnectivitySettings connectivitySettings) {
        mConnectivitySettings = connectivitySettings;
    }

    public VistaApplication mVistaApplication;
    public ConnectivitySettings mConnectivitySettings;
    public UserSessionProvider mUserSessionProvider;

    public Integer mLoyaltyCinemaId;
    public Integer mCinemaTransactionNumber;
    public RatingType[] mRatingTypes;
    public DateTime mSessionTime;

    /**
     * Settled by one of the two handlers below. promise() exposes its read-only side, which yields
     * an ExperienceRatings pair on success or a Throwable on failure.
     */
    public final Deferred<ExperienceRatings, Throwable, Void> deferred = new DeferredObject<>();

    public RequestQueue mRequestQueue;
    public ExperienceRatingStorage mExperienceRatingStorage;

    public GetExperienceRatingsTask(VistaApplication vistaApplication, TaskCompletionListener taskCompletionListener, Integer loyaltyCinemaId, Integer cinemaTransactionNumber, RatingType[] ratingTypes, DateTime sessionTime) {
        super(vistaApplication, taskCompletionListener);
        mVistaApplication = vistaApplication;
        mLoyaltyCinemaId = loyaltyCinemaId;
        mCinemaTransactionNumber = cinemaTransactionNumber;
        mRatingTypes = ratingTypes;
        mSessionTime = sessionTime;
    }

    @Override
    public ServiceOperation[] provideOperations() {
        return new ServiceOperation[]{
                new GetExperienceRatingsOperation(
                        mVistaApplication,
                        mRequestQueue,
                        mConnectivitySettings,
                        mUserSessionProvider,
                        mLoyaltyCinemaId,
                        mCinemaTransactionNumber,
                        mRatingTypes,
                        mSessionTime
                )
        };
    }

    /**
     * Walks the requested rating types, not the response, so only types the caller asked for touch
     * storage. For example, with types [Food, Experience] and a response holding only the Food
     * rating for this transaction, storage gets the Food rating and a null entry for Experience.
     * The deferred then resolves with (foodRating, null).
     */
    @Override
    public void handleOperationSuccess(ServiceOperation.OperationResult result) {
        ExperienceRating foodRating = null;
        ExperienceRating experienceRating = null;

        GetExperienceRatingsResponse ratingResult = (GetExperienceRatingsResponse) result.getData();

        for (RatingType ratingType : mRatingTypes) {
            try {
                // The identifier combines the constructor arguments with one rating type. The same
                // key is used both to compare against the response and to write to storage.
                ExperienceRatingIdentifier identifier = new ExperienceRatingIdentifier(
                        mLoyaltyCinemaId, mCinemaTransactionNumber, mSessionTime, ratingType);

                // try to find in the list of the Ratings
                boolean found = false;
                // Every response rating is checked, so if several match the same identifier each
                // is stored in turn. The last one is what ends up in storage and in the returned
                // pair.
                for (ExperienceRating rating : ratingResult.Ratings) {
                    if (rating.getIdentifier().equals(identifier)) {

                        // update local ratings
                        mExperienceRatingStorage.addOrUpdateRating(identifier, rating);
                        found = true;

                        // Only Food and Experience feed the resolved result. Any other requested
                        // type is still written to storage but is not returned.
                        switch (ratingType) {
                            case Food:
                                foodRating = rating;
                                break;

                            case Experience:
                                experienceRating = rating;
                                break;

                            default:
                                break;
                        }
                    }
                }

                // nothing was found on API response - clear the local cache
                if (!found) {
                    mExperienceRatingStorage.addOrUpdateRating(identifier, null);
                }
            } catch (ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException exception) {
                exception.printStackTrace();
            }
        }

        // Resolves even when nothing matched, in which case both halves of the pair are null.
        deferred.resolve(new ExperienceRatings(foodRating, experienceRating));
    }

    /**
     * The operation result and success state are not passed on; callers only see an exception with
     * a fixed message.
     */
    @Override
    public void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState taskSuccessState) {
        deferred.reject(new Exception("Can't fetch user rating"));
    }

    public Promise<ExperienceRatings, Throwable, Void> promise() {
        return deferred.promise();
    }
}
