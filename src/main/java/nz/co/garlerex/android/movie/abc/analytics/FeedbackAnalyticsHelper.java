/*
 * Reports how users answer the in-app feedback prompt to an IAnalyticsService.
 * setOrderCompletionPrompt picks which prompt-type label, menu or order completion, later events
 * carry. Each track method then builds a fresh map of its fixed event name and that label and
 * wraps it in a FeedbackAnalyticsEvent. The prompt type is shared mutable state, so it must be set
 * before tracking for events to be labelled as intended. Form submission instead sends a
 * FeedbackSubmittedAnalyticsEvent built with no arguments, so the prompt type is not passed to it.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAnalyticsHelper {

    public static final String PROMPT_TYPE_FROM_MENU = "MenuOptionPrompt";
    public static final String PROMPT_TYPE_AFTER_ORDER = "OrderCompletionPrompt";

    /**
     * Marker annotation with no members; nothing in the shown code checks that promptType holds
     * one of the two constants.
     */
    @interface PromptType{}

    /**
     * Public and not final, so callers may change it directly; it starts as the menu label, so
     * events tracked before any setOrderCompletionPrompt call report MenuOptionPrompt.
     */
    @PromptType
    public String promptType = PROMPT_TYPE_FROM_MENU;

    public final IAnalyticsService analyticsService;

    public FeedbackAnalyticsHelper(IAnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    public void setOrderCompletionPrompt(boolean isOrderCompletionPrompt) {
        // True gives OrderCompletionPrompt and false gives MenuOptionPrompt; the choice stays for
        // every later track call until set again.
        this.promptType = isOrderCompletionPrompt ? PROMPT_TYPE_AFTER_ORDER : PROMPT_TYPE_FROM_MENU;
    }

    /**
     * Each of these sends attributes built from a fixed event name plus the promptType current at
     * call time.
     */
    public void trackDeclineAppStoreFeedback() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "declineAppStoreFeedback");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    public void trackDeclineEmailFeedback() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "declineEmailFeedback");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    public void trackIsEnjoyingApp() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "isEnjoyingApp");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    public void trackIsNotEnjoyingApp() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "isNotEnjoyingApp");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    public void trackPrompt() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "Prompt");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    public void trackRedirectToAppStore() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "redirectToAppStore");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    public void trackShowFeedbackEmailForm() {
        Map<AnalyticsEventProperty, Object> attributes = new HashMap<>();
        attributes.put(AnalyticsEventProperty.FeedbackEvent, "showFeedbackEmailForm");
        attributes.put(AnalyticsEventProperty.FeedbackPromptType, promptType);
        analyticsService.trackEvent(new FeedbackAnalyticsEvent(attributes));
    }

    /**
     * Unlike the other track methods, this one does not read promptType.
     */
    public void trackSubmittedFeedbackForm() {
        final FeedbackSubmittedAnalyticsEvent event = new FeedbackSubmittedAnalyticsEvent();
        this.analyticsService.trackEvent(event);
    }
}
