package nz.co.garlerex.android.movie.abc.feature.youtube;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Hears a vote on a film's trailer, or a tap on the rating overlay's background.
 */
public interface IRatingVoteCallbacks {
    void onThumbsUp(Film film);

    void onThumbsDown(Film film);

    void onTrailerRatingOverlayBackgroundClick();
}
