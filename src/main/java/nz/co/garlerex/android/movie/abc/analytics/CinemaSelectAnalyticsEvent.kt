/*
 * Analytics event for choosing a cinema, with the current flow as its single property.
 */
package nz.co.garlerex.android.movie.abc.analytics

import java.util.Collections

class CinemaSelectAnalyticsEvent(val flow: String) : VistaAnalyticsEvent {
    override val name: String
        get() = "Cinema Select"
    override val properties: Map<String, Any>
        get() = Collections.singletonMap<String, Any>("Flow", flow)
}
