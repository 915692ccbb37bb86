/*
 * Analytics event for adding an item on the item grid, with only the current flow attached.
 */
package nz.co.garlerex.android.movie.abc.analytics

import java.util.Collections

class ConcessionItemAddAnalyticsEvent(val flow: String) : VistaAnalyticsEvent {
    override val name: String
        get() = "ItemGrid Item Add"
    override val properties: Map<String, Any>
        get() = Collections.singletonMap<String, Any>("Flow", flow)
}
