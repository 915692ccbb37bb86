/*
 * State machine behind the feedback prompt. feedbackPromptQuestion starts at ENJOYING_APP, and
 * each button press moves it on: yes leads to APP_STORE_REVIEW, no leads to GIVE_FEEDBACK.
 * Declining either one goes to REMINDER when the service asks for it, and otherwise dismisses.
 * Each step updates the observable text the layout binds to, and calls the prompt, navigator,
 * service and analytics helper as needed.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.FeedbackAnalyticsHelper;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedbackDismissedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel;
import androidx.databinding.ObservableField;

public class FeedbackPromptViewModel extends BaseViewModel {
    /**
     * The layout binds to these, so setting one updates the shown text without touching the view.
     */
    public final ObservableField<String> promptMessage = new ObservableField<String>();
    public final ObservableField<String> negativeButtonLabel = new ObservableField<String>();
    public final ObservableField<String> positiveButtonLabel = new ObservableField<String>();

    public final StringResources stringResources;
    public final FeedbackService feedbackService;
    public final FeedbackPrompt feedbackPrompt;
    public final FeedbackNavigator feedbackNavigator;
    public FeedbackPromptQuestion feedbackPromptQuestion = FeedbackPromptQuestion.ENJOYING_APP;
    public final FeedbackEventManager feedbackEventManager;
    public final FeedbackAnalyticsHelper analyticsHelper;

    public enum FeedbackPromptQuestion {
        ENJOYING_APP, APP_STORE_REVIEW, GIVE_FEEDBACK, REMINDER
    }

    /**
     * Sets the first question's texts and records one prompt view in analytics each time a view
     * model is built.
     */
    public FeedbackPromptViewModel(StringResources stringResources,
                                   final FeedbackService feedbackService,
                                   final IAnalyticsService analyticsService,
                                   final FeedbackPrompt feedbackPrompt,
                                   final FeedbackNavigator feedbackNavigator,
                                   final FeedbackEventManager feedbackEventManager,
                                   final boolean orderCompletionPrompt) {
        this.stringResources = stringResources;
        this.feedbackService = feedbackService;
        this.feedbackPrompt = feedbackPrompt;
        this.feedbackNavigator = feedbackNavigator;
        this.feedbackEventManager = feedbackEventManager;
        analyticsHelper = new FeedbackAnalyticsHelper(analyticsService);
        analyticsHelper.setOrderCompletionPrompt(orderCompletionPrompt);
        promptMessage.set(stringResources.getString(R.string.feedback_message));
        negativeButtonLabel.set(stringResources.getString(R.string.not_really));
        positiveButtonLabel.set(stringResources.getString(R.string.yes_exclamation));
        analyticsHelper.trackPrompt();
    }

    /**
     * Only true together with a non-null event manager posts a FeedbackDismissedEvent; any other
     * case dismisses the prompt with no event. In the dialog fragment the prompt is the fragment
     * itself, so dismiss(false) closes the dialog silently.
     */
    private void dismiss(boolean cancelEvent) {
        if (feedbackEventManager != null && cancelEvent) {
            feedbackEventManager.dismissWithEvent(new FeedbackDismissedEvent());
        } else {
            feedbackPrompt.dismiss();
        }
    }

    /**
     * Keeps the prompt open on the reminder text with a single OK button; the negative button is
     * hidden, so negativeAction never sees REMINDER.
     */
    private void showReminder() {
        feedbackPromptQuestion = FeedbackPromptQuestion.REMINDER;
        feedbackPrompt.showNextText();
        feedbackPrompt.hideNegativeButton();
        positiveButtonLabel.set(stringResources.getString(R.string.ok));
    }

    public void negativeAction() {
        switch (feedbackPromptQuestion) {
            case ENJOYING_APP:
                analyticsHelper.trackIsNotEnjoyingApp();
                feedbackPromptQuestion = FeedbackPromptQuestion.GIVE_FEEDBACK;
                promptMessage.set(stringResources.getString(R.string.feedback_would_you_leave_feedback));
                positiveButtonLabel.set(stringResources.getString(R.string.ok_sure));
                negativeButtonLabel.set(stringResources.getString(R.string.no_thanks));
                feedbackPrompt.showNextText();
                break;

            case APP_STORE_REVIEW:
                analyticsHelper.trackDeclineAppStoreFeedback();

                if (feedbackService.shouldShowReminder()) {
                    showReminder();
                } else {
                    dismiss(true);
                }

                // Asking is turned off whether the reminder is shown or the prompt is dismissed.
                feedbackService.setShouldAskForFeedback(false);
                break;

            case GIVE_FEEDBACK:

                if (feedbackService.shouldShowReminder()) {
                    showReminder();
                } else {
                    // In this case the decline is recorded only when no reminder follows.
                    analyticsHelper.trackDeclineEmailFeedback();
                    dismiss(true);
                }

                feedbackService.setShouldAskForFeedback(false);
                break;

        }
    }

    public void positiveAction() {
        switch (feedbackPromptQuestion) {
            case ENJOYING_APP:
                analyticsHelper.trackIsEnjoyingApp();
                feedbackPromptQuestion = FeedbackPromptQuestion.APP_STORE_REVIEW;
                promptMessage.set(stringResources.getString(R.string.feedback_leave_rate));
                negativeButtonLabel.set(stringResources.getString(R.string.no_thanks));
                positiveButtonLabel.set(stringResources.getString(R.string.ok_sure));
                feedbackPrompt.showNextText();
                break;

            case APP_STORE_REVIEW:
                analyticsHelper.trackRedirectToAppStore();
                // Closes without an event before opening the store screen for a result.
                dismiss(false);
                feedbackNavigator.openAppStore();
                feedbackService.setShouldAskForFeedback(false);
                break;

            case GIVE_FEEDBACK:
                analyticsHelper.trackShowFeedbackEmailForm();
                dismiss(false);
                // The ask flag is not changed here; the navigator clears it only when it hands off
                // to an email app.
                feedbackNavigator.giveFeedback();
                break;

            case REMINDER:
                // Clears the service's reminder setting, then dismisses and posts the dismissed
                // event.
                feedbackService.setShouldShowReminder(false);
                dismiss(true);
                break;
        }
    }
}
