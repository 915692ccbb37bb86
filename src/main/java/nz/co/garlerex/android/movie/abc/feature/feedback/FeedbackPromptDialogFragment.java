/*
 * Shows the feedback prompt in a borderless dialog. In onCreateView the fields are injected, a
 * FeedbackPromptView is added to the inflated layout, and the view is bound to a
 * FeedbackPromptViewModel. The fragment itself is passed to the view model as both the prompt and
 * the event manager, so dismissing with an event closes the dialog and posts on the bus. The title
 * feature, window animation and size are set across later lifecycle calls.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FeedbackSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedBackShownEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedbackDismissedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import androidx.fragment.app.DialogFragment;
import javax.inject.Inject;

/**
 * This fragment controls the UI for the Feedback prompt
 */
public class FeedbackPromptDialogFragment extends DialogFragment implements FeedbackPrompt, FeedbackEventManager {
    public static final String TAG = FeedbackPromptDialogFragment.class.getSimpleName();

    @Inject
    public FeedbackSettings feedbackSettings;
    @Inject
    public FeedbackService feedbackService;
    @Inject
    public BusInterface bus;
    @Inject
    public UpgradeSettings upgradeSettings;
    @Inject public StringResources stringResources;
    @Inject
    public IAnalyticsService analyticsService;

    public FeedbackPromptView feedbackPromptView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogNoBorder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before the view model is built, because its constructor reads
        // stringResources and the other injected services.
        Injection.getInjector().injectMembers(this);

        View parent = inflater.inflate(R.layout.fragment_feedback_dialog, container);
        feedbackPromptView = new FeedbackPromptView(getActivity());

        FeedbackPromptViewModel feedbackPromptViewModel = new FeedbackPromptViewModel(
                stringResources,
                feedbackService,
                analyticsService,
                this,
                new FeedbackNavigatorImpl(getActivity()),
                this,
                false
        );

        feedbackPromptView.setViewModel(feedbackPromptViewModel);

        // requestFeature only takes effect before the dialog's content is set, and DialogFragment
        // sets it after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((ViewGroup) parent).addView(feedbackPromptView);

        // Posted each time the view is created, so a recreated fragment, for example after
        // rotation, posts it again.
        showWithEvent(new FeedBackShownEvent());

        return parent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's window exists by this point, so the animation style can be set on its
        // attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimation;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width wraps the content, while height is fixed by a dimension resource, so every prompt
        // step keeps the same dialog height.
        params.height = getResources().getDimensionPixelSize(R.dimen.feedback_dialog_height);

        getDialog().getWindow().setAttributes(params);
        // Marks the lifecycle call as handled: Fragment.onResume does only that
        super.onResume();
    }

    @Override
    public void showNextText() {
        feedbackPromptView.showNextText();
    }

    @Override
    public void hideNegativeButton() {
        feedbackPromptView.hideNegativeButton();
    }

    @Override
    public void dismissWithEvent(FeedbackDismissedEvent event) {
        // The dialog is closed first, so by the time subscribers get the event it is already
        // dismissing.
        dismiss();
        bus.post(event);
    }

    @Override
    public void showWithEvent(FeedBackShownEvent event) {
        bus.post(event);
    }
}
