package nz.co.garlerex.android.movie.abc.analytics;

/**
 * Keys of the attributes the feedback prompt events carry.
 */
public enum AnalyticsEventProperty {
    FeedbackEvent,
    FeedbackPromptType
}
