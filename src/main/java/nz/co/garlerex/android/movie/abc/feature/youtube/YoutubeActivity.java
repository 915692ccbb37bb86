/*
 * A trailer screen that plays a film's trailer in a YouTube player and offers a thumbs up or down
 * overlay when playback pauses or ends. onCreate injects services and starts player setup. It then
 * resolves the Film from FilmService by the intent's id, or from the JSON saved in
 * onSaveInstanceState, and binds it to the RatingView. Once the player is ready it is stored and
 * the trailer id is cued. A vote is saved as pending; if no member is logged in, the activity
 * finishes with the SHOW_LOGIN result.
 */
package nz.co.garlerex.android.movie.abc.feature.youtube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.DevSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import com.google.inject.Inject;
import timber.log.Timber;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import unnamed.RatingType;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener, IRatingVoteCallbacks, IRatingVoteActions {

    /**
     * Intent extra key carrying the film id, written by startWithFilm and read in onCreate.
     */
    public static final String EXTRA_FILM_ID = "EXTRA_FILM_ID";

    /**
     * Request code used by startWithFilm, so the caller's activity-result handling can pick out
     * results from this screen.
     */
    public static final int RATE_TRAILER_LOGIN_REQUEST_CODE = 903;
    /**
     * Result code set before finishing when a vote is made without a logged-in member.
     */
    public static final int SHOW_LOGIN = 100;
    /**
     * Bundle key under which the film is stored as JSON.
     */
    public static final String SAVE_INSTANCE_STATE_FILM_KEY = "save_film_key";

    /**
     * Null until onInitializationSuccess stores the player.
     */
    public YouTubePlayer youTubePlayer;
    public RatingView ratingView;
    @Inject
    public IRatingDataService ratingDataService;
    @Inject
    public INavigationController navigationController;
    @Inject
    public IRatingSettingsService ratingSettingsService;
    @Inject
    public FilmService filmService;
    @Inject
    public DevSettings devSettings;
    @Inject
    public LoyaltyService loyaltyService;
    /**
     * Set true in onCreate and cleared on the first logged-out vote, so later votes do not repeat
     * the alert, setResult or finish.
     */
    public boolean isActive;
    @Inject
    public IAnalyticsService analyticsService;

    /**
     * Stays null when neither the service lookup nor saved state yields a film.
     */
    public Film film;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube);

        // Injection must come before devSettings supplies the API key and filmService looks up the
        // film.
        Injection.getInjector().injectMembers(this);

        String filmId = getIntent().getStringExtra(EXTRA_FILM_ID);

        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.player);
        ratingView = (RatingView) findViewById(R.id.rating_view);
        playerView.initialize(devSettings.getYouTubeApiKey(), this);
        isActive = true;

        film = filmService.getFilmForId(filmId);

        // Falls back to the JSON saved by onSaveInstanceState only when the service has no film
        // for the id.
        if (film == null && savedInstanceState != null) {

            String string = savedInstanceState.getString(SAVE_INSTANCE_STATE_FILM_KEY);
            film = Json.parse(string, Film.class);
        }

        // Analytics tracking and overlay binding happen only when a film was found.
        if (film != null) {
            VistaAnalytics_ViewModelExtensionsKt.trackFilmTrailerPlayed(this, film.getId(), film.getTitle());
            ratingView.bindVariables((IRatingVoteCallbacks) this, film);
        }
    }

    /**
     * Started for a result so the SHOW_LOGIN outcome reaches the calling activity under
     * RATE_TRAILER_LOGIN_REQUEST_CODE.
     */
    public static void startWithFilm(Activity activity, String filmId) {
        Intent intent = new Intent(activity, YoutubeActivity.class);
        intent.putExtra(EXTRA_FILM_ID, filmId);
        activity.startActivityForResult(intent, YoutubeActivity.RATE_TRAILER_LOGIN_REQUEST_CODE);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        Timber.d("onInitializationSuccess --> wasRestored(%b)", wasRestored);
        player.addPlaybackEventListener(this);
        player.addPlayerStateChangeListener(this);
        player.b(true);
        player.setFullscreen(false);

        // With no film the player is still set up, but nothing is cued.
        if (film == null) {
            return;
        }

        // cueVideo loads the trailer by its extracted id without starting playback.
        player.cueVideo(FilmUtils.extractIdFromYoutubeURL(film.getTrailerUrl()));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Timber.d("onInitializationFailure");
    }

    @Override
    public void onLoading() {
        Timber.d("onLoading");
    }

    @Override
    public void onLoaded(String s) {
        Timber.d("onLoading --> videoId(%s)", s);
    }

    @Override
    public void onAdStarted() {
        Timber.d("onAdStarted");
    }

    @Override
    public void onVideoStarted() {
        Timber.d("onVideoStarted");
    }

    /**
     * Reaching the end and pausing both lead to the rating prompt through trailerFinishedOrPaused.
     */
    @Override
    public void onVideoEnded() {
        Timber.d("onVideoEnded");
        trailerFinishedOrPaused();
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        Timber.d("onError --> errorReason.toString(): %s", errorReason.toString());
    }

    @Override
    public void onPlaying() {
        Timber.d("onPlaying");
    }

    @Override
    public void onPaused() {
        Timber.d("onPaused");
        trailerFinishedOrPaused();
    }

    @Override
    public void onStopped() {
        Timber.d("onStopped");
    }

    @Override
    public void onBuffering(boolean isBuffering) {
        Timber.d("onBuffering --> isBuffering: %b", isBuffering);
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        Timber.d("onSeekTo --> newPositionMillis: %d", newPositionMillis);
    }

    /**
     * The overlay is shown only when trailer rating is enabled and the film has neither a trailer
     * rating nor a film rating; for example, an existing film rating alone suppresses it.
     */
    private void trailerFinishedOrPaused() {
        youTubePlayer.b(false);

        if (!ratingSettingsService.isFeatureEnabled(RatingType.Trailer)) {
            return;
        }

        if (ratingDataService.haveTrailerRatingForFilm(film) || ratingDataService.haveFilmRatingForFilm(film)) {
            return;
        }

        showRateTrailerOverlay(true);
    }

    /**
     * Delegates the overlay animation to RatingView, then calls b(true) on the player.
     */
    @Override
    public void hideRateTrailerOverlay(boolean animate) {
        ratingView.hideRateTrailerOverlay(animate);
        youTubePlayer.b(true);
    }

    @Override
    public void showRateTrailerOverlay(boolean animate) {
        ratingView.showRateTrailerOverlay(animate);
    }

    /**
     * Tapping outside the buttons closes the overlay without recording a vote.
     */
    @Override
    public void onTrailerRatingOverlayBackgroundClick() {
        hideRateTrailerOverlay(true);
    }

    @Override
    public void onThumbsUp(Film ratedFilm) {
        voteOnTrailer(ratedFilm, true);
    }

    @Override
    public void onThumbsDown(Film ratedFilm) {
        voteOnTrailer(ratedFilm, false);
    }

    /**
     * A pending rating is added only when none exists or the stored vote differs. For example,
     * thumbs up over an existing thumbs up records nothing. The overlay is hidden on every path.
     */
    private void voteOnTrailer(final Film ratedFilm, boolean isGiveThumbsUp) {
        if (!ratingDataService.haveTrailerRatingForFilm(ratedFilm) ||
            !(ratingDataService.getTrailerRatingForFilm(ratedFilm) == isGiveThumbsUp)) {

            ratingDataService.addPendingTrailerRating(ratedFilm, isGiveThumbsUp);

            // A logged-out vote stays pending, shows an alert, sets SHOW_LOGIN and closes the
            // screen, guarded by isActive so this happens at most once.
            if (!loyaltyService.isMemberLoggedIn() && isActive) {
                navigationController.showCroutonAlert(R.string.film_detail_trailer_ratings_please_log_in);
                setResult(SHOW_LOGIN);
                isActive = false;

                finish();
            }
        }
        hideRateTrailerOverlay(true);
    }

    /**
     * Saves the film as JSON so onCreate can rebuild it when the service lookup returns null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(SAVE_INSTANCE_STATE_FILM_KEY, Json.serialize(film));
        super.onSaveInstanceState(outState);
    }

}
