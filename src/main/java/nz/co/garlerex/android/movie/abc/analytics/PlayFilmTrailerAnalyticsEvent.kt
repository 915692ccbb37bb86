/*
 * Defines the analytics event for playing a film's trailer, identified by film id and title.
 */
package nz.co.garlerex.android.movie.abc.analytics

class PlayFilmTrailerAnalyticsEvent(
    flow: String,
    filmId: String,
    filmTitle: String
) : VistaAnalyticsEvent {
    override val name = "Play Film Trailer"
    /**
     * The constructor arguments are plain parameters, not properties, so their values are kept
     * only in this map, which is built at construction.
     */
    override val properties: Map<String, Any> = mapOf(
        "Flow" to flow,
        "Film Id" to filmId,
        "Film Title" to filmTitle
    )
}
