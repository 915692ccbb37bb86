package nz.co.garlerex.android.movie.abc.feature.ratings;

/**
 * The rating form, as its presenter drives it: the film, experience and food scores and comments,
 * the fields the settings switch on, progress, and the discard prompt.
 */
public interface IUserRatingView {
    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void finish();

    void setDoneButtonEnabled(boolean isEnabled);

    void setMaxCommentLength(int maxLength);

    void showConfirmDiscardDialog();

    void showMovieScoreBar();

    void hideMovieScoreBar();

    void showMovieCommentsField();

    void hideMovieCommentsField();

    void setMovieScore(int score);

    void setMovieComment(String comment);

    void setCurrentMovieScoreText(String score);

    void showExperienceScoreBar();

    void hideExperienceScoreBar();

    void showExperienceCommentsField();

    void hideExperienceCommentsField();

    void setExperienceScore(int score);

    void setExperienceComment(String comment);

    void setCurrentExperienceScoreText(String score);

    void showFoodScoreBar();

    void hideFoodScoreBar();

    void showFoodCommentsField();

    void hideFoodCommentsField();

    void setFoodScore(int score);

    void setFoodComment(String comment);

    void setCurrentFoodScoreText(String score);
}
