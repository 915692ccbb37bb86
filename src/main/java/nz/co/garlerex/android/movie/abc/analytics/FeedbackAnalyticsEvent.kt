package nz.co.garlerex.android.movie.abc.analytics

class FeedbackAnalyticsEvent(val attributes: Map<AnalyticsEventProperty, Any>) : VistaAnalyticsEvent {
    override val name: String
        get() = "Feedback Prompt"
    /**
     * Each attribute goes under its property's name, so FeedbackPromptType is logged as
     * feedbackprompttype.
     */
    override val properties: Map<String, Any>
        get() = attributes.mapKeys { it.key.name }
}
