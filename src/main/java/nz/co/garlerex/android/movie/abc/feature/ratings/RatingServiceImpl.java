/*
 * Four interfaces share one set of collaborators here. Film and visit ratings go through the
 * service task manager and are copied into local storage at once. Trailer votes instead go
 * straight to the loyalty API: each vote is held in an in-memory map until its response arrives,
 * then stored, and its outcome is published to subscribers. Reads check that map before storage.
 * Every feature switch comes down to whether the customer rating type data has an entry for the
 * rating type.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.service.requests.SubmitFilmTrailerRatingRequest;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ExperienceRating;
import unnamed.ExperienceRatings;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.RatingType;

/**
 * The member's ratings of films, trailers, visits and food: fetched from and submitted to the
 * loyalty service, kept in the member's storage, and read back by the screens. A rating type is
 * offered when the loyalty service lists it among its customer rating types.
 */
public class RatingServiceImpl implements IRatingDataService, IRatingSettingsService, RatingConstants, FilmRatingService {

    /** Scores run from 1 to this. */
    public static final int MAX_RATING_SCORE = 5;
    /**
     * Returned by getMaxRatingCommentLength, as MAX_RATING_SCORE is by getMaxRatingScore; nothing
     * else in this class reads either.
     */
    public static final int MAX_RATING_COMMENT_LENGTH = 250;

    public final IAnalyticsService analyticsService;
    /**
     * Sends film and full-experience rating requests; trailer votes use loyaltyV1Api instead.
     */
    private final IServiceTaskManager serviceTaskManager;
    private final LoyaltyService loyaltyService;
    private final LoyaltyMemberStorage loyaltyMemberStorage;
    private final ExperienceRatingStorage experienceRatingStorage;
    private final CustomerRatingTypeData customerRatingTypeData;
    private final INavigationController navigationController;
    /**
     * Used only to submit trailer votes.
     */
    private final LoyaltyV1Api loyaltyV1Api;
    /**
     * Read only when building the trailer vote request.
     */
    private final ConnectivitySettings connectivitySettings;
    /**
     * Used only to check whether notifications are enabled, which is passed to trailer analytics.
     */
    private final Context context;

    /** Trailer votes made on this device that the loyalty service has not confirmed yet. */
    private final Map<FilmIdentifier, Boolean> pendingTrailerRatings = new HashMap<>();
    /**
     * Emits only results that arrive after a caller subscribes, with no replay, and always on the
     * main thread because of observeOn in addPendingTrailerRating.
     */
    private final PublishSubject<RatingSubmitResult> filmTrailerRatingSubmitted = PublishSubject.create();

    @Inject
    public RatingServiceImpl(IAnalyticsService analyticsService,
                             IServiceTaskManager serviceTaskManager,
                             LoyaltyService loyaltyService,
                             LoyaltyMemberStorage loyaltyMemberStorage,
                             ExperienceRatingStorage experienceRatingStorage,
                             CustomerRatingTypeData customerRatingTypeData,
                             INavigationController navigationController,
                             LoyaltyV1Api loyaltyV1Api,
                             ConnectivitySettings connectivitySettings,
                             Context context) {
        this.analyticsService = analyticsService;
        this.serviceTaskManager = serviceTaskManager;
        this.loyaltyService = loyaltyService;
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.experienceRatingStorage = experienceRatingStorage;
        this.customerRatingTypeData = customerRatingTypeData;
        this.navigationController = navigationController;
        this.loyaltyV1Api = loyaltyV1Api;
        this.connectivitySettings = connectivitySettings;
        this.context = context;
    }

    // IRatingDataService

    /**
     * Sends the three ratings in one request, and keeps those given so the screens show them at
     * once.
     */
    @Override
    public void submitExperienceRating(final FilmRating filmRating, final ExperienceRating experienceRating,
                                       final ExperienceRating foodRating) {
        // The request gets all three ratings as given. Only afterwards are they copied locally:
        // the film rating whenever it is non-null, but the visit and food ratings only when
        // isValid holds. An invalid one is still sent but is not stored.
        serviceTaskManager.submitFullExperienceRating(filmRating, experienceRating, foodRating);
        if (filmRating != null) {
            loyaltyMemberStorage.addOrUpdateFilmRating(filmRating);
        }
        if (experienceRating != null && experienceRating.isValid()) {
            experienceRatingStorage.addOrUpdateRating(experienceRating);
        }
        if (foodRating != null && foodRating.isValid()) {
            experienceRatingStorage.addOrUpdateRating(foodRating);
        }
    }

    /**
     * Fetches the visit and food ratings of the booking's session and keeps those found.
     */
    @Override
    public Promise<ExperienceRatings, Throwable, Void> fetchExperienceRatingsForBooking(Booking booking)
            throws ExperienceRatingIdentifierUtils.BookingConversionException {
        // Both identifiers are built before any request, so a booking that cannot be converted
        // throws from this method instead of rejecting the promise.
        final ExperienceRatingIdentifier identifier =
                ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, RatingType.Experience);
        final ExperienceRatingIdentifier foodIdentifier =
                ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, RatingType.Food);
        final Deferred<ExperienceRatings, Throwable, Void> deferred = new DeferredObject<>();
        // One call asks for both types, using the visit identifier's cinema, transaction and
        // session time.
        serviceTaskManager.getExperienceRatings(identifier.LoyaltyCinemaId, identifier.CinemaTransactionNumber,
                identifier.SessionTime, new RatingType[]{RatingType.Experience, RatingType.Food})
                .done(ratings -> {
                    // Kept under the booking's identifiers, none found as null, so the booking counts as fetched.
                    experienceRatingStorage.addOrUpdateRating(identifier, ratings != null ? ratings.experienceRating : null);
                    // Both ratings are stored before resolving, so done callbacks that read
                    // storage see the fetched values.
                    experienceRatingStorage.addOrUpdateRating(foodIdentifier, ratings != null ? ratings.foodRating : null);
                    deferred.resolve(ratings);
                })
                .fail(deferred::reject);
        // Callers get the read-only promise; only this method settles the deferred.
        return deferred.promise();
    }

    /** Only a logged-in member has ratings to fetch. */
    @Override
    public void fetchFilmRating(Film film) {
        // When no member is logged in this does nothing and reports nothing.
        if (loyaltyService.isMemberLoggedIn()) {
            serviceTaskManager.getRatings(film, loyaltyService);
        }
    }

    @Deprecated
    @Override
    public void addPendingFilmRating(Film film, Integer ratingScore, String ratingDescription) {
        // Sends the rating only; unlike submitExperienceRating, nothing is stored locally.
        serviceTaskManager.submitFilmRating(film, ratingScore, ratingDescription);
    }

    /**
     * Keeps the vote, sends it, and reports the outcome on the trailer rating observable.
     */
    @Override
    public void addPendingTrailerRating(final Film film, final boolean trailerRating) {
        // The same identifier keys both the pending map and the stored trailer rating.
        final FilmIdentifier filmIdentifier = film.getFilmIdentifier();
        // Put before the request, so getTrailerRatingForFilm returns the new vote at once. A
        // second vote for the same film replaces the first.
        pendingTrailerRatings.put(filmIdentifier, trailerRating);

        final FilmTrailerRating rating = new FilmTrailerRating();
        rating.FilmIdentifier = filmIdentifier;
        rating.Rating = trailerRating;
        final SubmitFilmTrailerRatingRequest request =
                RequestFactory.create(SubmitFilmTrailerRatingRequest.class, connectivitySettings);
        request.UserSessionId = loyaltyService.getUserSessionIdIfUserIsLoggedIn();
        request.Rating = rating;

        // The request runs on the io scheduler, and both handlers run on the Android main thread.
        loyaltyV1Api.submitFilmTrailerRating(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The vote is stored before its pending entry is removed, so
                    // getTrailerRatingForFilm keeps returning this vote throughout.
                    loyaltyMemberStorage.addOrUpdateFilmTrailerRating(rating);
                    pendingTrailerRatings.remove(filmIdentifier);
                    VistaAnalytics_ViewModelExtensionsKt.trackFilmTrailerRatingSubmitted(this, film.getId(), film.getTitle(),
                            NotificationManagerCompat.from(context).areNotificationsEnabled());
                    filmTrailerRatingSubmitted.onNext(RatingSubmitResult.SUCCESS);
                }, error -> {
                    // On failure the vote is dropped, and reads fall back to the stored vote or
                    // null.
                    pendingTrailerRatings.remove(filmIdentifier);
                    filmTrailerRatingSubmitted.onNext(RatingSubmitResult.FAILED);
                });
    }

    @Override
    public void clearPendingTrailerRatings() {
        // Only the map is cleared; a request still in flight will store its vote if it succeeds.
        pendingTrailerRatings.clear();
    }

    @Override
    public FilmRating getFilmRatingForFilm(Film film) {
        // Returns whatever storage returns, null included; haveFilmRatingForFilm depends on that.
        return loyaltyMemberStorage.getFilmRatingForFilm(film);
    }

    /** A vote not yet confirmed wins over the stored one; null when the member has not voted. */
    @Override
    public Boolean getTrailerRatingForFilm(Film film) {
        if (film == null) {
            return null;
        }
        // For example, with true pending and false stored, this returns true until the response
        // removes the entry.
        final Boolean pending = pendingTrailerRatings.get(film.getFilmIdentifier());
        if (pending != null) {
            return pending;
        }
        final FilmTrailerRating stored = loyaltyMemberStorage.getFilmTrailerRatingForFilm(film);
        return stored == null ? null : stored.Rating;
    }

    /** The film's average score with one decimal, e.g. "4.2"; "" when nobody has rated it. */
    @Override
    public String getAverageRatingForFilm(Film film) {
        if (film == null || film.getCustomerRating() == null || film.getCustomerRating().value == null) {
            return "";
        }
        // Rounds half up in the default locale: 4.25 gives "4.3", and a locale with a decimal
        // comma gives "4,3".
        return String.format(Locale.getDefault(), "%.1f", film.getCustomerRating().value);
    }

    @Override
    public boolean haveTrailerRatingForFilm(Film film) {
        // True as soon as a vote is pending, before the service confirms it.
        return getTrailerRatingForFilm(film) != null;
    }

    @Override
    public boolean haveFilmRatingForFilm(Film film) {
        final FilmRating filmRating = getFilmRatingForFilm(film);
        // A stored rating without a Score counts as no rating.
        return filmRating != null && filmRating.Score != null;
    }

    @Override
    public ExperienceRating getFoodRatingForBooking(Booking booking)
            throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException {
        // Errors reach the caller, unlike in haveExperienceRatingForBooking.
        return experienceRatingStorage.getFoodRatingForBooking(booking);
    }

    @Override
    public ExperienceRating getExperienceRatingForBooking(Booking booking)
            throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException {
        return experienceRatingStorage.getExperienceRatingForBooking(booking);
    }

    @Override
    public boolean haveExperienceRatingForBooking(Booking booking) {
        try {
            // Either rating is enough. The food rating is read only when no visit rating is found,
            // and either exception gives false.
            return experienceRatingStorage.getExperienceRatingForBooking(booking) != null
                    || experienceRatingStorage.getFoodRatingForBooking(booking) != null;
        } catch (NoDataAvailableException | ExperienceRatingIdentifierUtils.BookingConversionException e) {
            return false;
        }
    }

    @Override
    public Observable<RatingSubmitResult> getFilmTrailerRatingSubmittedObservable() {
        // Returned as an Observable, so callers subscribe to it rather than emit through this
        // reference.
        return filmTrailerRatingSubmitted;
    }

    // IRatingSettingsService and RatingConstants

    @Override
    public int getMaxRatingScore() {
        return MAX_RATING_SCORE;
    }

    @Override
    public int getMaxRatingCommentLength() {
        return MAX_RATING_COMMENT_LENGTH;
    }

    @Override
    public boolean isAverageFilmRatingDisplayEnabled() {
        // Showing the average depends only on the Film rating type being offered.
        return isFeatureEnabled(RatingType.Film);
    }

    @Override
    public boolean isRatingCommentEnabled(final RatingType ratingType) {
        // Comments and scores use the same check as the feature itself, so they switch on and off
        // together with the type.
        return isFeatureEnabled(ratingType);
    }

    @Override
    public boolean isRatingScoreEnabled(final RatingType ratingType) {
        return isFeatureEnabled(ratingType);
    }

    @Override
    public boolean isFeatureEnabled(final RatingType ratingType) {
        // The single gate behind every setting here: the type is enabled when the data has an
        // entry for it.
        return customerRatingTypeData.getInfoForRatingType(ratingType) != null;
    }

    /** A past session of a booking whose cinema takes ratings can be rated, for the visit or the food. */
    @Override
    public boolean isExperienceRatingFeatureEnabledForBooking(Booking booking) {
        // Either type is enough.
        if (!isFeatureEnabled(RatingType.Experience) && !isFeatureEnabled(RatingType.Food)) {
            return false;
        }
        try {
            // The result is thrown away; only whether the booking converts matters. The Experience
            // identifier is tried even when only Food is enabled.
            ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, RatingType.Experience);
            return true;
        } catch (ExperienceRatingIdentifierUtils.BookingConversionException e) {
            return false;
        }
    }

    // FilmRatingService

    /** A member goes to the film's rating form; anyone else is asked to log in first. */
    @Override
    public void onMovieRatingClicked(String filmId) {
        // Login is checked on every click, so a member who logs out is sent to login next time.
        if (loyaltyService.isMemberLoggedIn()) {
            navigationController.showMovieRatingPage(filmId);
        } else {
            navigationController.showLogin();
        }
    }
}
