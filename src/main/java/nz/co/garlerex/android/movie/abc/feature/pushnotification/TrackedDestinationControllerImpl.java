/*
 * Routes push-notification destinations (booking, movie, movie list, loyalty recognition, loyalty
 * message, web URL) to the matching screen through the navigation controller, and records success
 * or error for each through the tracking service. Booking and movie lookups try local data first
 * and then load remotely behind a progress dialog. Recognition and message lookups always go
 * through asynchronous loyalty-service calls whose subscriptions are kept in one composite.
 * Pending-flow fields (recognition id, film code, selected message id, tracking source, login and
 * movie-list flags) are shared by the show methods, the bus handlers and getFlowState. Most failed
 * destinations fall back to showing the push's own loyalty message.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.util.Patterns;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MovieListLoadNotification;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Inject;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

/**
 * Base for push-destination controllers; subclasses supply getSource and receive the same routing
 * and tracking behaviour.
 */
public abstract class TrackedDestinationControllerImpl implements
        TrackedDestinationController {

    /**
     * Filled by the injector call in the constructor, not by a constructor argument.
     */
    @Inject
    public LoyaltyRepository mLoyaltyRepository;
    public final BookingsRepository mBookingsRepo;
    /**
     * Set when this controller opened the login screen, so onLoginStateChangedEvent only reacts to
     * logins it started.
     */
    public boolean mLoginComponentShowing = false;
    /**
     * True from showMovieList until the next MovieListLoadNotification; clearState does not reset
     * it.
     */
    public boolean mMovieListLoading = false;
    public FilmService mFilmService;
    public LoyaltyService mLoyaltyService;
    public LoyaltyMessageController mLoyaltyMessageController;
    public LoyaltyRewardsController mLoyaltyRewardsController;
    public IServiceTaskManager mServiceTaskManager;
    public INavigationController navigationController;
    public TrackingService mTrackingService;
    /**
     * Holds the recognition and message subscriptions created here.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();
    public String mFilmCode;
    /**
     * Non-null while a recognition load is pending or waiting on login; getFlowState checks it
     * first.
     */
    public String mRecognitionId;
    /**
     * The loyalty message kept as pending after a failed or interrupted flow, reused as the
     * fallback target.
     */
    public String mSelectedMessageId;
    public TrackingSource mTrackingSource;

    public TrackedDestinationControllerImpl(
            BusInterface bus,
            FilmService filmService,
            LoyaltyService loyaltyService,
            LoyaltyMessageController loyaltyMessageController,
            LoyaltyRewardsController loyaltyRewardsController,
            IServiceTaskManager serviceTaskManager,
            INavigationController navigationController,
            TrackingService trackingService,
            BookingsRepository bookingsRepo) {

        mFilmService = filmService;
        mLoyaltyService = loyaltyService;
        mLoyaltyMessageController = loyaltyMessageController;
        mLoyaltyRewardsController = loyaltyRewardsController;
        mServiceTaskManager = serviceTaskManager;
        this.navigationController = navigationController;
        mTrackingService = trackingService;
        mBookingsRepo = bookingsRepo;

        // Field injection fills members annotated with Inject, such as mLoyaltyRepository, after
        // the constructor arguments are stored.
        Injection.getInjector().injectMembers(this);
        // Registers the Subscribe handlers below for login-state and movie-list events.
        bus.register(this);

    }

    @Override
    public void showBookingDetails(final String vistaBookingId,
                                   final TrackingSource source) {
        // A cached booking skips the network load and its progress dialog entirely.
        Booking booking = mBookingsRepo.getLocalBooking(vistaBookingId);

        if (booking != null) {
            mTrackingService.trackSuccess(source, "booking", vistaBookingId);
            navigationController.showBookingDetails(vistaBookingId);
        } else {
            navigationController.showProgressDialog(R.string.push_action_loading_booking_details);

            // A null member id is passed when nobody is logged in.
            String vistaMemberId = mLoyaltyService.isMemberLoggedIn()
                    ? mLoyaltyService.getLoyaltyMemberId()
                    : null;

            mBookingsRepo.getBookings(false, vistaMemberId)
                    .always(new AlwaysCallback<List<Booking>, DataLoadError<List<Booking>>>() {
                        @Override
                        public void onAlways(Promise.State state,
                                             List<Booking> bookingItems,
                                             DataLoadError<List<Booking>> bookingsError) {
                            hideLoadingDialog();
                        }
                    })
                    .then(new DoneCallback<List<Booking>>() {
                        @Override
                        public void onDone(List<Booking> result) {
                            // Looks the booking up again because the completed load is expected to
                            // have refreshed the local store; the returned list itself is not
                            // searched.
                            Booking booking = mBookingsRepo.getLocalBooking(vistaBookingId);

                            if (booking != null) {
                                mTrackingService.trackSuccess(source, "booking", vistaBookingId);
                                navigationController.showBookingDetails(vistaBookingId);
                            } else {
                                mTrackingService.trackError(source, "booking", vistaBookingId);
                                // Falls back to the push's own message; passing true suppresses a
                                // second launch-tracking event.
                                showLoyaltyMessageDetails(source.messageId, source, true);
                            }

                        }
                    })
                    .fail(new FailCallback<DataLoadError<List<Booking>>>() {
                        @Override
                        public void onFail(DataLoadError<List<Booking>> result) {
                            // A failed load gets the same message fallback and error tracking as a
                            // booking that is still missing.
                            showLoyaltyMessageDetails(source.messageId, source, true);

                            mTrackingService.trackError(source, "booking", vistaBookingId);
                        }
                    }

                    );

        }

    }

    @Override
    public void showLoyaltyMessageDetails(String vistaLoyaltyMessageId, TrackingSource source) {
        // Public entry point, so the launch is tracked; internal fallbacks call the three-argument
        // form with true.
        showLoyaltyMessageDetails(vistaLoyaltyMessageId, source, false);
    }

    @Override
    public void showMovieDetails(final String foxHoCode, final TrackingSource source) {
        // Same two-step lookup as bookings: local film first, then a full film load and a second
        // lookup.
        Film film = mFilmService.getFilmForHoCode(foxHoCode);
        if (film != null) {
            mTrackingService.trackSuccess(source, "movie", foxHoCode);
            showMovieDetails(film);
        } else {
            navigationController.showProgressDialog(R.string.push_action_loading_specific_movie);
            mFilmService.getFilms().always(new AlwaysCallback<List<Film>, VolleyError>() {
                @Override
                public void onAlways(Promise.State state, List<Film> result, VolleyError reject) {
                    hideLoadingDialog();
                }
            }).then(new DoneCallback<List<Film>>() {
                @Override
                public void onDone(List<Film> filmsList) {
                    Film film = mFilmService.getFilmForHoCode(foxHoCode);
                    if (film != null) {
                        mTrackingService.trackSuccess(source, "movie", foxHoCode);
                        showMovieDetails(film);
                    } else {
                        mTrackingService.trackError(source, "movie", foxHoCode);
                        showLoyaltyMessageDetails(source.messageId, source, true);
                    }
                }
            }).fail(new FailCallback<VolleyError>() {
                @Override
                public void onFail(VolleyError result) {
                    mTrackingService.trackError(source, "movie", foxHoCode);
                    showLoyaltyMessageDetails(source.messageId, source, true);
                }
            });
        }
    }

    @Override
    public void showMovieList(final TrackingSource source) {
        // Clears any older pending message so getFlowState reports the movie-list flow rather than
        // UPDATING_MESSAGES.
        mSelectedMessageId = null;
        mTrackingSource = source;
        mMovieListLoading = true;
        // Tracking is deferred until onMovieListLoadNotification reports whether the list loaded.
        navigationController.showMovieList();
    }

    @Override
    public void showRecognitionDetails(final String vistaLoyaltyRecognitionId, final TrackingSource source) {
        // The dialog is hidden in doFinally, which runs after success, error or disposal.
        navigationController.showProgressDialog(R.string.push_action_loading_specific_recognition);

        mDisposables.add(
                mLoyaltyService.getLoyaltyMemberItemForIdAsync(vistaLoyaltyRecognitionId)
                        .doOnSubscribe(ignored -> {
                            mRecognitionId = vistaLoyaltyRecognitionId;
                            mSelectedMessageId = source.messageId;
                            mTrackingSource = source;
                        })
                        .doFinally(() -> navigationController.hideProgressDialog())
                        .subscribe(
                                loyaltyMemberItem -> {
                                    // Clears the pending recognition before showing details so the
                                    // flow no longer counts as updating recognitions.
                                    mRecognitionId = null;
                                    mLoyaltyRewardsController.showRewardDetails(loyaltyMemberItem);
                                    mTrackingService.trackSuccess(source, "recognition", vistaLoyaltyRecognitionId);
                                },
                                exception -> {
                                    // For a logged-out user mRecognitionId stays set, so the flow
                                    // remains pending behind the login screen.
                                    if (!mLoyaltyService.isMemberLoggedIn()) {
                                        // handle the case where the user is not logged in
                                        mLoginComponentShowing = true;
                                        navigationController.showLogin();
                                    } else {
                                        // For a logged-in user the error is treated as a load
                                        // failure and falls back to the message.
                                        onLoyaltyMemberItemsUpdateFailed();
                                    }
                                }
                        )
        );
    }

    @Override
    public void showUrlContent(String url, TrackingSource source) {
        // Accepts only non-null strings that fully match the platform web-URL pattern; anything
        // else shows an alert and the message fallback.
        if ((url != null) && Patterns.WEB_URL.matcher(url).matches()) {
            navigationController.showDestinationWebPage(url, source);
        } else {
            navigationController.showCroutonAlert(R.string.url_general_error);
            showLoyaltyMessageDetails(source.messageId, source, true);
            // Tracks the rejected url as given, which may be null.
            mTrackingService.trackError(source, "url", url);
        }
    }

    /**
     * Drops every pending destination and the login flag; the movie-list flag is left as is.
     */
    private void clearState() {
        mTrackingSource = null;
        mRecognitionId = null;
        mFilmCode = null;
        mLoginComponentShowing = false;
        mSelectedMessageId = null;
    }

    private void hideLoadingDialog() {
        navigationController.hideProgressDialog();
    }

    private void onLoyaltyMemberItemsUpdateFailed() {
        // Does nothing unless a recognition is pending; the id is copied before clearing so it can
        // still be tracked after the fallback starts.
        if (mRecognitionId != null) {
            String recognitionId = mRecognitionId;
            mRecognitionId = null;
            // Uses the message id and source stored when the recognition request was subscribed.
            showLoyaltyMessageDetails(mSelectedMessageId, mTrackingSource, true);
            trackRecognitionFailed(recognitionId, mTrackingSource);
        }
    }

    private void onLoyaltyMemberMessagesUpdateFailed() {
        // Acts only when a message is pending, then reports it once and clears it so a repeat call
        // does nothing.
        if (mSelectedMessageId != null) {
            navigationController.hideProgressDialog();
            navigationController.showCroutonAlert(R.string.push_action_failed_to_load_message);
            mTrackingService.trackMessageFailed(mSelectedMessageId, mTrackingSource);
            mSelectedMessageId = null;
            mTrackingSource = null;
        }
    }

    private void showLoadingDialog(int messageResourceId) {
        navigationController.showProgressDialog(messageResourceId);
    }

    private void showMovieDetails(Film film) {
        // Navigates by the film's id, not by the HO code used for lookup.
        navigationController.showTicketingWizardWithFilmId(film.getId());
    }

    private void trackBookingDetailsFailed(final String vistaBookingId, final TrackingSource source) {
        mTrackingService.trackError(source, "booking", vistaBookingId);
    }

    private void trackBookingDetailsSucceeded(final String vistaBookingId, final TrackingSource source) {
        mTrackingService.trackSuccess(source, "booking", vistaBookingId);
    }

    private void trackLaunchAppSucceeded(final TrackingSource source) {
        // Launch events carry no destination id.
        mTrackingService.trackSuccess(source, "launch", null);
    }

    private void trackMovieDetailFailed(final String foxHoCode, final TrackingSource source) {
        mTrackingService.trackError(source, "movie", foxHoCode);
    }

    private void trackMovieDetailSucceeded(final String foxHoCode, final TrackingSource source) {
        mTrackingService.trackSuccess(source, "movie", foxHoCode);
    }

    private void trackMovieListFailed(final TrackingSource source) {
        mTrackingService.trackError(source, "movieList", null);
    }

    private void trackMovieListSucceeded(final TrackingSource source) {
        mTrackingService.trackSuccess(source, "movieList", null);
    }

    /**
     * Tracks that the loyalty member item for a recognition could not be loaded.
     *
     * @param vistaLoyaltyRecognitionId The vistaLoyaltyRecognitionId
     * @param source                    the tracking source
     */
    private void trackRecognitionFailed(final String vistaLoyaltyRecognitionId, final TrackingSource source) {
        mTrackingService.trackError(source, "recognition", vistaLoyaltyRecognitionId);
    }

    private void trackRecognitionSucceeded(final String vistaLoyaltyRecognitionId, final TrackingSource source) {
        mTrackingService.trackSuccess(source, "recognition", vistaLoyaltyRecognitionId);
    }

    /**
     * Checks are ordered by priority: during a recognition load both the recognition id and
     * message id are set, so UPDATING_RECOGNITIONS wins over UPDATING_MESSAGES; with only a failed
     * message pending and no movie-list load, the result is UPDATING_MESSAGES.
     */
    public FlowState getFlowState() {
        if (mRecognitionId != null) {
            return FlowState.UPDATING_RECOGNITIONS;
        } else if (mFilmCode != null) {
            return FlowState.UPDATING_MOVIES_FOR_SPECIFIC_MOVIES;
        } else if (mMovieListLoading) {
            return FlowState.UPDATING_MOVIES_FOR_MOVIE_LIST;
        } else if (mSelectedMessageId != null) {
            return FlowState.UPDATING_MESSAGES;
        } else {
            return FlowState.IDLE;
        }
    }

    @Subscribe
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        // Ignores login changes unless this controller opened the login screen; only a transition
        // to NOT_LOGGED_IN discards the pending flow, while other states keep it.
        if (mLoginComponentShowing) {
            if (event.getNewState().equals(LoginState.NOT_LOGGED_IN)) {
                clearState();
            }
        }
    }

    @Subscribe
    public void onMovieListLoadNotification(MovieListLoadNotification notification) {
        // Reacts only to loads started through showMovieList; other movie-list notifications are
        // ignored.
        if (mMovieListLoading) {
            // Tracking needs a source, but the flags are reset even when it is null.
            if (mTrackingSource != null) {
                if (notification.success) {
                    trackMovieListSucceeded(mTrackingSource);
                } else {
                    trackMovieListFailed(mTrackingSource);
                }
            }

            mMovieListLoading = false;
            mSelectedMessageId = null;
            mTrackingSource = null;
        }
    }

    /**
     * Implemented by each subclass to identify its source.
     */
    public abstract String getSource();

    @Override
    public void showLoyaltyMessageDetails(final String vistaLoyaltyMessageId, final TrackingSource source, final boolean suppressLaunch) {
        // Internal fallbacks pass true so only direct requests count as a launch.
        if (!suppressLaunch) {
            trackLaunchAppSucceeded(source);
        }

        navigationController.showProgressDialog(R.string.push_action_loading_specific_message);


        mDisposables.add(
                mLoyaltyService.getLoyaltyMessageForIdAsync(vistaLoyaltyMessageId)
                        .doFinally(() -> navigationController.hideProgressDialog())
                        .subscribe(

                                loyaltyMessage -> {
                                    // After the response chooser is shown, the pending message and
                                    // source are cleared.
                                    mLoyaltyMessageController.showResponseChooser(loyaltyMessage, source);
                                    mSelectedMessageId = null;
                                    mTrackingSource = null;
                                },
                                exception -> {
                                    // On error the message and source are stored as pending so the
                                    // flow can be resumed later, for example after login.
                                    Timber.d(exception);
                                    // keep the message as pending
                                    mSelectedMessageId = vistaLoyaltyMessageId;
                                    mTrackingSource = source;

                                    // When a member is logged in, no further action is taken here
                                    // beyond keeping the message pending.
                                    if (!mLoyaltyService.isMemberLoggedIn()) {
                                        // handle the case where the user is not logged in
                                        mLoginComponentShowing = true;
                                        navigationController.showLogin();
                                    }

                                }
                        )

        );
    }

    /**
     * Describes which pending flow getFlowState reports, from none through recognition, single
     * movie, movie list and message loads.
     */
    private enum FlowState {
        IDLE,
        UPDATING_RECOGNITIONS,
        UPDATING_MOVIES_FOR_SPECIFIC_MOVIES,
        UPDATING_MOVIES_FOR_MOVIE_LIST,
        UPDATING_MESSAGES
    }
}
