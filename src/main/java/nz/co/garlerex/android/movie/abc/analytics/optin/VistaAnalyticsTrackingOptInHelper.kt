/*
 * Declares a single asynchronous check that settles the user's analytics-tracking opt-in.
 */
package nz.co.garlerex.android.movie.abc.analytics.optin

import io.reactivex.Single

interface VistaAnalyticsTrackingOptInHelper {
    fun checkAnalyticsTrackingOptIn(): Single<Boolean>
}
