package nz.co.garlerex.android.movie.abc.feature.ratings;

/**
 * Runs the rating form of a booking's film, experience and food: what it shows, the changes typed
 * into it, and saving or discarding them.
 */
public interface IRateMoviePresenter {
    void setView(IUserRatingView userRatingView, String bookingId, String filmId, boolean isConfigurationChange);

    void reset();

    void onResume();

    void onPause();

    boolean onBackPressed();

    void onMovieScoreChanged(Integer score);

    void onMovieCommentChanged(String movieComment);

    void onExperienceScoreChanged(Integer experienceScore);

    void onExperienceCommentChanged(String experienceComment);

    void onFoodScoreChanged(Integer foodScore);

    void onFoodCommentChanged(String foodComment);

    void onDonePressed();

    void onDialogSaveClicked();

    void onDialogDiscardClicked();

    void onDialogCancelClicked();
}
