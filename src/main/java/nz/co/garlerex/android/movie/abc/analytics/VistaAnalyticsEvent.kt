package nz.co.garlerex.android.movie.abc.analytics

/**
 * An analytics event: its name and the properties sent with it.
 */
interface VistaAnalyticsEvent {
    val name: String
    val properties: Map<String, Any>
}
