/*
 * Drives the screen where a logged-in member rates a film and, when opened from a booking, also
 * rates that booking's experience and food. setView resolves the booking or film, sets which
 * fields are visible from the rating settings and starts a film-rating fetch. Bus notifications
 * then chain a fetch of the booking's experience ratings, copy any existing ratings into the local
 * score and comment fields, and bind them to the view. Each user edit updates local state and
 * re-checks the Done button, and Done submits only the parts that differ from what was loaded. The
 * handlers run only while the bus is registered between onResume and onPause.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.SubmitExperienceRatingNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetExperienceRatingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.RetrieveRatingsNotification;

import unnamed.ExperienceRating;
import unnamed.FilmRating;
import com.google.inject.Inject;
import unnamed.RatingType;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

public class RateMoviePresenterImpl implements IRateMoviePresenter
{
    // State
    public String mFilmId;
    public String mBookingId;
    public IUserRatingView userRatingView;
    public Integer mMovieScore;
    public Integer mExperienceScore;
    public Integer mFoodScore;
    public FilmService mFilmService;
    public BookingsRepository mBookingsRepository;
    public Film mFilm;
    /**
     * Null when the screen is opened for a film alone; isMoviesOnly tests exactly this, and a null
     * booking hides and skips every experience and food part.
     */
    public Booking mBooking;
    public RatingConstants mRatingConstants;
    public String mMovieComment;
    public String mExperienceComment;
    public String mFoodComment;
    /**
     * Set after Done so a back press while submission is pending closes without the discard
     * dialog; reset clears it.
     */
    public boolean mForceClose = false;
    /**
     * Ratings loaded from the data service once the fetches finish; each HasChanged method
     * compares local values against these, and null means nothing was loaded for that part.
     */
    public FilmRating mExistingFilmRating;
    public ExperienceRating mExistingExperienceRating;
    public ExperienceRating mExistingFoodRating;

    // Services
    public IRatingDataService ratingDataService;
    public IRatingSettingsService ratingSettingsService;
    public INavigationController navigationController;
    public BusInterface mBus;
    public LoyaltyService loyaltyService;

    @Inject
    public RateMoviePresenterImpl(IRatingDataService ratingDataService,
                                  IRatingSettingsService ratingSettingsService,
                                  RatingConstants ratingConstants,
                                  BookingsRepository bookingsRepository,
                                  FilmService filmService,
                                  LoyaltyService loyaltyService,
                                  INavigationController navigationController,
                                  BusInterface bus
    )
    {
        this.ratingDataService = ratingDataService;
        this.ratingSettingsService = ratingSettingsService;
        this.mRatingConstants = ratingConstants;
        this.mBookingsRepository = bookingsRepository;
        this.mFilmService = filmService;
        this.navigationController = navigationController;
        this.mBus = bus;
        this.loyaltyService = loyaltyService;
    }

    @Override
    public void setView(IUserRatingView userRatingView, String bookingId, String filmId, boolean isConfigurationChange)
    {
        // A configuration change keeps the presenter's state, so only the new view is attached and
        // re-bound and nothing is fetched again.
        if (isConfigurationChange)
        {
            this.userRatingView = userRatingView;
            hideOrShowViews();
            bindLocalScoreAndCommentToView();
        }
        else
        {
            // reset runs first to drop the previous view and every local score, comment and loaded
            // rating left from an earlier screen.
            reset();
            this.userRatingView = userRatingView;
            this.mBookingId = bookingId;
            this.mBooking = getBooking();
            // The booking's first session supplies the film id, so the filmId argument is ignored
            // whenever the booking exists locally; the booking must have at least one session.
            if (mBooking != null)
                this.mFilmId = mBooking.sessions.get(0).getFilmId();
            else
                this.mFilmId = filmId;
            this.mFilm = getFilm();
            // Either a resolved booking or a resolved film is enough to continue; the exception is
            // thrown only when both lookups come back null.
            if (mFilm == null && mBooking == null)
                throw new IllegalArgumentException("Ids are null or do not exist");
            hideOrShowViews();
            userRatingView.setMaxCommentLength(mRatingConstants.getMaxRatingCommentLength());
            // Loading continues in onRetrieveRatings when the fetch posts its notification.
            retrieveRatingsAsync();
        }
    }

    /**
     * Film fields follow the settings in every case, while experience and food fields follow them
     * only when there is a booking and are otherwise hidden outright.
     */
    private void hideOrShowViews()
    {
        if (ratingSettingsService.isRatingCommentEnabled(RatingType.Film))
            userRatingView.showMovieCommentsField();
        else
            userRatingView.hideMovieCommentsField();

        if (ratingSettingsService.isRatingScoreEnabled(RatingType.Film))
            userRatingView.showMovieScoreBar();
        else
            userRatingView.hideMovieScoreBar();

        if (isMoviesOnly())
        {
            userRatingView.hideExperienceCommentsField();
            userRatingView.hideExperienceScoreBar();
            userRatingView.hideFoodCommentsField();
            userRatingView.hideFoodScoreBar();

        }
        else
        {
            if (ratingSettingsService.isRatingCommentEnabled(RatingType.Experience))
                userRatingView.showExperienceCommentsField();
            else
                userRatingView.hideExperienceCommentsField();

            if (ratingSettingsService.isRatingScoreEnabled(RatingType.Experience))
                userRatingView.showExperienceScoreBar();
            else
                userRatingView.hideExperienceScoreBar();

            if (ratingSettingsService.isRatingCommentEnabled(RatingType.Food))
                userRatingView.showFoodCommentsField();
            else
                userRatingView.hideFoodCommentsField();

            if (ratingSettingsService.isRatingScoreEnabled(RatingType.Food))
                userRatingView.showFoodScoreBar();
            else
                userRatingView.hideFoodScoreBar();
        }
    }

    private Film getFilm()
    {
        if (mFilmId == null)
            return null;
        return mFilmService.getFilmForId((mFilmId));
    }

    private Booking getBooking()
    {
        if (mBookingId == null)
            return null;

        return mBookingsRepository.getLocalBooking((mBookingId));
    }

    @Override
    public void reset()
    {
        // The view reference is cleared too, which is why finish checks for a null view.
        userRatingView = null;
        mMovieScore = null;
        mMovieComment = null;
        mFoodScore = null;
        mFoodComment = null;
        mExperienceScore = null;
        mExperienceComment = null;
        mForceClose = false;
        mExistingFilmRating = null;
        mExistingFoodRating = null;
        mExistingExperienceRating = null;

    }

    @Override
    public boolean onBackPressed()
    {
        // Returning true consumes the back press and keeps the screen open behind the dialog;
        // returning false clears state and lets the caller close the screen.
        if (!mForceClose && shouldShowConfirmExitDialog())
        {
            userRatingView.showConfirmDiscardDialog();
            return true;
        }
        else
        {
            reset();
            return false;
        }
    }

    @Override
    public void onDialogCancelClicked()
    {
        // nothing to do
    }

    @Override
    public void onDialogDiscardClicked()
    {
        mForceClose = true;
        finish();
    }

    @Override
    public void onDialogSaveClicked()
    {
        // Save from the discard dialog uses the same validity check as the Done button, so an
        // empty rating shows an alert instead of being submitted.
        if (currentRatingIsValid())
            onDonePressed();
        else
            navigationController.showCroutonAlert(R.string.rate_movie_please_select_score);

    }

    @Override
    public void onMovieScoreChanged(Integer score)
    {
        mMovieScore = score;
        // Score changes rebind the view so the n/max text follows the bar; comment handlers skip
        // this because the text field already shows what was typed.
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    @Override
    public void onMovieCommentChanged(String movieComment)
    {
        mMovieComment = movieComment;
        updateDoneButtonStatus();
    }

    @Override
    public void onExperienceScoreChanged(Integer experienceScore)
    {
        mExperienceScore = experienceScore;
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    @Override
    public void onExperienceCommentChanged(String experienceComment)
    {
        mExperienceComment = experienceComment;
        updateDoneButtonStatus();
    }

    @Override
    public void onFoodScoreChanged(Integer foodScore)
    {
        mFoodScore = foodScore;
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    @Override
    public void onFoodCommentChanged(String foodComment)
    {
        mFoodComment = foodComment;
        updateDoneButtonStatus();
    }

    @Override
    public void onDonePressed()
    {
        // With nothing changed there is nothing to send, so the screen simply closes.
        if (!movieRatingHasChanged() && !experienceRatingHasChanged() && !foodRatingHasChanged())
        {
            finish();
        }
        else
        {
            // One call carries all three parts, and null is passed for each unchanged part and for
            // experience and food when there is no booking. The screen closes in
            // onSubmitExperienceRating when the result notification arrives.
            ratingDataService.submitExperienceRating(
                    movieRatingHasChanged() ? getLocalFilmRating() : null,
                    !isMoviesOnly() && experienceRatingHasChanged() ? getLocalExperienceRating() : null,
                    !isMoviesOnly() && foodRatingHasChanged() ? getLocalFoodRating() : null
            );
        }

        // When finish ran above, reset has already cleared this flag, so it is set again here; in
        // the submit branch it stops back from asking to discard while the request is pending.
        mForceClose = true;
    }

    @Override
    public void onResume()
    {
        // The bus is registered before the login check, so it stays registered even when finish
        // runs; onPause unregisters it.
        mBus.register(this);
        if (!loyaltyService.isMemberLoggedIn())
            finish(); // Finish because needs login.
    }

    @Override
    public void onPause()
    {
        mBus.unregister(this);
    }

    @Subscribe
    public void onRetrieveRatings(RetrieveRatingsNotification onRetrieveRatingsNotification)
    {
        // The film fetch is the first step. With a booking, the loading indicator stays up until
        // the experience fetch also finishes and onGetExperienceRatings hides it; states not
        // listed are ignored.
        switch (onRetrieveRatingsNotification.getState().state)
        {
            case Started:
                userRatingView.showLoading();
                break;
            case FailedServerError:
            case FailedNetworkError:
            case FailedBadData:
                navigationController.showCroutonAlert(R.string.film_rating_retrieve_general_error);
                finish();
                break;
            case Finished:
                if (isMoviesOnly())
                {
                    userRatingView.hideLoading();
                    onRatingFetched();
                }
                else
                {
                    try
                    {
                        // The returned promise is not read here; the outcome arrives through the
                        // bus as a GetExperienceRatingsNotification.
                        ratingDataService.fetchExperienceRatingsForBooking(mBooking);
                    }
                    catch (ExperienceRatingIdentifierUtils.BookingConversionException e)
                    {
                        navigationController.showCroutonAlert(R.string.film_rating_retrieve_general_error);
                        finish();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onGetExperienceRatings(GetExperienceRatingsNotification onGetExperienceRatingsNotification)
    {
        switch (onGetExperienceRatingsNotification.getState().state)
        {
            // There is no Started case because the indicator shown at the start of the film fetch
            // is still visible.
            case FailedServerError:
            case FailedNetworkError:
            case FailedBadData:
                navigationController.showCroutonAlert(R.string.film_rating_retrieve_general_error);
                finish();
                break;
            case Finished:
                userRatingView.hideLoading();
                onRatingFetched();
                break;
        }
    }

    @Subscribe
    public void onSubmitExperienceRating(SubmitExperienceRatingNotification onSubmitExperienceRatingNotification)
    {
        // A failed submission also closes the screen after the alert, so the local edits are not
        // kept for another attempt.
        switch (onSubmitExperienceRatingNotification.getState().state)
        {
            case Started:
                userRatingView.showProgress();
                break;
            case FailedServerError:
            case FailedNetworkError:
            case FailedBadData:
                userRatingView.hideProgress();
                navigationController.showCroutonAlert(R.string.film_rating_submit_general_error);
                finish();
                break;
            case Finished:
                navigationController.showToast(R.string.film_detail_rating_submitted_successfully);
                userRatingView.hideProgress();
                finish();
                break;
        }

    }

    /**
     * Called after all fetches finish. It reads the ratings now available, copies them into the
     * local fields and refreshes the view and the Done button. Any exception from a booking getter
     * leaves that existing rating null, so that part is then treated as a new rating.
     */
    public void onRatingFetched()
    {
        mExistingFilmRating = ratingDataService.getFilmRatingForFilm(mFilm);
        if (mBooking != null)
        {
            try
            {
                mExistingFoodRating = ratingDataService.getFoodRatingForBooking(mBooking);
            }
            catch (Exception e)
            {
                mExistingFoodRating = null;
            }
            try
            {
                mExistingExperienceRating = ratingDataService.getExperienceRatingForBooking(mBooking);
            }
            catch (Exception e)
            {
                mExistingExperienceRating = null;
            }
        }
        updateLocalScoreAndCommentFromExisting();
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    private void updateLocalScoreAndCommentFromExisting()
    {
        // Only parts with an existing rating overwrite local values; the other parts keep whatever
        // the user entered while loading.
        if (mExistingFilmRating != null)
        {
            mMovieComment = mExistingFilmRating.Comment;
            mMovieScore = mExistingFilmRating.Score;
        }
        if (mExistingExperienceRating != null)
        {
            mExperienceComment = mExistingExperienceRating.Comment;
            mExperienceScore = mExistingExperienceRating.Score;
        }
        if (mExistingFoodRating != null)
        {
            mFoodComment = mExistingFoodRating.Comment;
            mFoodScore = mExistingFoodRating.Score;
        }
    }

    private void bindLocalScoreAndCommentToView()
    {
        // An empty comment is not pushed, so this method never clears text that is already in a
        // comment field.
        if (!NullSafeStringUtils.isEmpty(mMovieComment))
        {
            userRatingView.setMovieComment(mMovieComment);
        }

        if (mMovieScore != null)
        {
            userRatingView.setMovieScore(mMovieScore);
            // Example: score 7 with a maximum of 10 from the rating constants shows "7/10"; a null
            // score blanks the text instead.
            userRatingView.setCurrentMovieScoreText(String.format("%d/%d", mMovieScore, mRatingConstants.getMaxRatingScore()));

        }
        else
        {
            userRatingView.setCurrentMovieScoreText("");

        }
        if (!NullSafeStringUtils.isEmpty(mExperienceComment))
        {
            userRatingView.setExperienceComment(mExperienceComment);
        }
        if (mExperienceScore != null)
        {
            userRatingView.setExperienceScore(mExperienceScore);
            userRatingView.setCurrentExperienceScoreText(String.format("%d/%d", mExperienceScore, mRatingConstants.getMaxRatingScore()));
        }
        else
        {
            userRatingView.setCurrentExperienceScoreText("");
        }
        if (!NullSafeStringUtils.isEmpty(mFoodComment))
        {
            userRatingView.setFoodComment(mFoodComment);
        }
        if (mFoodScore != null)
        {
            userRatingView.setFoodScore(mFoodScore);
            userRatingView.setCurrentFoodScoreText(String.format("%d/%d", mFoodScore, mRatingConstants.getMaxRatingScore()));
        }
        else
        {
            userRatingView.setCurrentFoodScoreText("");
        }
    }

    private boolean isMoviesOnly()
    {
        return mBooking == null;
    }

    private void retrieveRatingsAsync()
    {
        // Only the film rating is fetched here; the booking ratings are requested from
        // onRetrieveRatings once this fetch finishes.
        ratingDataService.fetchFilmRating(mFilm);

    }

    /**
     * Disabled fields count as empty. Example with a booking and all six fields enabled: setting
     * only a food score of 3 makes the food-score term false, so the whole conjunction is false
     * and the result is true; with every field empty the result is false.
     */
    private boolean currentRatingIsValid()
    {
        if (isMoviesOnly())
        {
            // Without a booking, an enabled score decides alone, so with scores enabled a comment
            // without a score is invalid. Comments decide only when scores are disabled, and with
            // both disabled any input is valid.
            if (ratingSettingsService.isRatingScoreEnabled(RatingType.Film))
                return mMovieScore != null;
            if (ratingSettingsService.isRatingCommentEnabled(RatingType.Film))
                return !NullSafeStringUtils.isEmpty(mMovieComment);
            return true;
        }
        // With a booking, at least one enabled field has to be filled in
        return !(
                (
                        !ratingSettingsService.isRatingCommentEnabled(RatingType.Film) || NullSafeStringUtils.isEmpty(mMovieComment)
                ) &&
                        (
                                !ratingSettingsService.isRatingScoreEnabled(RatingType.Film) || mMovieScore == null
                        ) &&
                        (
                                !ratingSettingsService.isRatingCommentEnabled(RatingType.Food) || NullSafeStringUtils.isEmpty(mFoodComment)
                        ) &&
                        (
                                !ratingSettingsService.isRatingScoreEnabled(RatingType.Food) || mFoodScore == null
                        ) &&
                        (
                                !ratingSettingsService.isRatingCommentEnabled(RatingType.Experience) || NullSafeStringUtils.isEmpty(mExperienceComment)
                        ) &&
                        (
                                !ratingSettingsService.isRatingScoreEnabled(RatingType.Experience) || mExperienceScore == null
                        )
        );
    }

    private void updateDoneButtonStatus()
    {
        // Called after each edit and after loading, so the button tracks the current local values.
        userRatingView.setDoneButtonEnabled(currentRatingIsValid());
    }

    private void finish()
    {
        // The check lets finish run after reset has already dropped the view.
        if (userRatingView != null)
            userRatingView.finish();
        reset();
    }

    private boolean shouldShowConfirmExitDialog()
    {
        // Experience and food edits count only with a booking, which matches what onDonePressed
        // would submit.
        return movieRatingHasChanged() || (!isMoviesOnly() && (experienceRatingHasChanged() || foodRatingHasChanged()));
    }

    private boolean movieRatingHasChanged()
    {
        // With an existing rating, a freshly built local rating is compared by equals, so editing
        // back to the loaded values counts as unchanged. Without one, any non-empty comment or any
        // set score counts as a change; the experience and food checks below follow the same rule.
        if (mExistingFilmRating != null)
            return !getLocalFilmRating().equals(mExistingFilmRating);
        return !(NullSafeStringUtils.isEmpty(mMovieComment) && mMovieScore == null);
    }

    private boolean experienceRatingHasChanged()
    {
        if (mExistingExperienceRating != null)
            return !getLocalExperienceRating().equals(mExistingExperienceRating);
        return !(NullSafeStringUtils.isEmpty(mExperienceComment) && mExperienceScore == null);
    }

    private boolean foodRatingHasChanged()
    {
        if (mExistingFoodRating != null)
            return !getLocalFoodRating().equals(mExistingFoodRating);
        return !(NullSafeStringUtils.isEmpty(mFoodComment) && mFoodScore == null);
    }

    private FilmRating getLocalFilmRating()
    {
        // Built from the film identifier and the current local score and comment, which may be
        // null.
        return new FilmRating(mFilm.getFilmIdentifier(),
                mMovieScore,
                mMovieComment
        );
    }

    private ExperienceRating getLocalFoodRating()
    {
        // Food and experience ratings share the same key: the cinema loyalty code and the
        // transaction number, both converted with Integer.valueOf, plus the first session's
        // showtime.
        return new ExperienceRating(
                Integer.valueOf(mBooking.getCinema().getLoyaltyCode()),
                Integer.valueOf(mBooking.vistaTransNumber),
                mFoodComment,
                mFoodScore,
                mBooking.sessions.get(0).getShowtime(),
                RatingType.Food
        );

    }

    private ExperienceRating getLocalExperienceRating()
    {
        // Uses the same key as the food rating; only the comment, the score and the RatingType
        // differ.
        return new ExperienceRating(
                Integer.valueOf(mBooking.getCinema().getLoyaltyCode()),
                Integer.valueOf(mBooking.vistaTransNumber),
                mExperienceComment,
                mExperienceScore,
                mBooking.sessions.get(0).getShowtime(),
                RatingType.Experience
        );

    }
}
