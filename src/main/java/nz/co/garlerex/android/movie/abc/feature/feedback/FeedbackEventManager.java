package nz.co.garlerex.android.movie.abc.feature.feedback;

import nz.co.garlerex.android.movie.abc.eventbus.events.FeedBackShownEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedbackDismissedEvent;

/**
 * Shows and dismisses the feedback prompt, telling others through the given event.
 */
public interface FeedbackEventManager {
    void showWithEvent(FeedBackShownEvent event);

    void dismissWithEvent(FeedbackDismissedEvent event);
}
