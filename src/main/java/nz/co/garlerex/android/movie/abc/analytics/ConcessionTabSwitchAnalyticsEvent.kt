/*
 * Analytics event for switching tabs on the item grid, with the current flow as its only property.
 */
package nz.co.garlerex.android.movie.abc.analytics

import java.util.Collections

class ConcessionTabSwitchAnalyticsEvent(val flow: String) : VistaAnalyticsEvent {
    override val name: String
        get() = "ItemGrid TabSwitch"
    override val properties: Map<String, Any>
        get() = Collections.singletonMap<String, Any>("Flow", flow)
}
