package nz.co.garlerex.android.movie.abc.feature.feedback;

/**
 * Where the feedback flow goes: the feedback form, the app store, the sent confirmation, or away.
 */
public interface FeedbackNavigator {
    void giveFeedback();

    void openAppStore();

    void showSuccessfulScreen();

    void dismissFeedbackForm();
}
