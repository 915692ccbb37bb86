/*
 * Analytics event for a search on the item grid, whose one property is the current flow.
 */
package nz.co.garlerex.android.movie.abc.analytics

import java.util.Collections

class ConcessionSearchAnalyticsEvent(val flow: String) : VistaAnalyticsEvent {
    override val name: String
        get() = "ItemGrid Search"
    override val properties: Map<String, Any>
        get() = Collections.singletonMap<String, Any>("Flow", flow)
}
