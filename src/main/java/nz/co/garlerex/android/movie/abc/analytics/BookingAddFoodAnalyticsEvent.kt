/*
 * Analytics event for adding food during a booking, with the current flow as its only property.
 */
package nz.co.garlerex.android.movie.abc.analytics

import java.util.Collections

class BookingAddFoodAnalyticsEvent(val flow: String) : VistaAnalyticsEvent {
    override val name: String
        get() = "Booking Add Food"
    override val properties: Map<String, Any>
        get() = Collections.singletonMap<String, Any>("Flow", flow)
}
