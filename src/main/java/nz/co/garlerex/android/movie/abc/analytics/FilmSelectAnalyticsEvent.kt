/*
 * Analytics event for selecting a film, with the flow and the number of cinemas, which Firebase
 * receives as text.
 */
package nz.co.garlerex.android.movie.abc.analytics

class FilmSelectAnalyticsEvent(
        val flow: String,
        val numberOfCinemas: Int
) : VistaAnalyticsEvent {
    override val name: String
        get() = "Film Select"
    override val properties: Map<String, Any>
        get() = mapOf(
            Pair("Flow", flow),
            Pair("Number of Cinemas", numberOfCinemas)
        )
}
