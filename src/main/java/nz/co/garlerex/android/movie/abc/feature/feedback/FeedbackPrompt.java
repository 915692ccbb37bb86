package nz.co.garlerex.android.movie.abc.feature.feedback;

/**
 * The prompt that asks for feedback, as its view model drives it.
 */
public interface FeedbackPrompt {
    void dismiss();

    void showNextText();

    void hideNegativeButton();
}
