/*
 * Defines the analytics event for rating a film trailer, with the flow, film id, title and rating.
 */
package nz.co.garlerex.android.movie.abc.analytics

class RateFilmTrailerAnalyticsEvent(
    flow: String,
    filmId: String,
    filmTitle: String,
    liked: Boolean
) : VistaAnalyticsEvent {
    override val name = "Rate Film Trailer"
    /**
     * The liked flag is sent as text: true becomes "Like" and false becomes "Dislike".
     */
    override val properties: Map<String, Any> = mapOf(
        "Flow" to flow,
        "Film Id" to filmId,
        "Film Title" to filmTitle,
        "Rating" to if (liked) "Like" else "Dislike"
    )
}
