/*
 * Guice module that binds the analytics service interface and the tracking opt-in helper interface
 * to their implementations.
 */
package nz.co.garlerex.android.movie.abc.analytics

import com.google.inject.AbstractModule
import com.google.inject.Singleton

import nz.co.garlerex.android.movie.abc.analytics.optin.VistaAnalyticsTrackingOptInHelper
import nz.co.garlerex.android.movie.abc.analytics.optin.impl.VistaAnalyticsTrackingOptInHelperImpl

class AnalyticsModule : AbstractModule() {
    public override fun configure() {
        // Singleton scope means every injection point shares one service and its stored flow name.
        bind(IAnalyticsService::class.java).to(FirebaseAnalyticsService::class.java).`in`(Singleton::class.java)
        bind(VistaAnalyticsTrackingOptInHelper::class.java).to(VistaAnalyticsTrackingOptInHelperImpl::class.java).`in`(Singleton::class.java)
    }
}
