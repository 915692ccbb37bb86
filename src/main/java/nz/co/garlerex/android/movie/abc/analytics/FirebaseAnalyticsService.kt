/*
 * Sends analytics to Firebase. Generic events become bundles of string parameters, while app
 * launch and revenue use Firebase's standard events, and member details become user properties.
 * setFlow maps the state machine's flow type to a stored name that getFlow returns. The Firebase
 * client is created lazily from the application context on first use.
 */
package nz.co.garlerex.android.movie.abc.analytics

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.inject.Inject

import java.util.Locale

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

import unnamed.LoyaltyMember

class FirebaseAnalyticsService @Inject constructor(private val contextProvider: IContextProvider) : IAnalyticsService {

    private val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(contextProvider.applicationContext)
    }

    /**
     * Mutable per-instance state; because of the singleton binding, getFlow reports whatever the
     * last setFlow call stored.
     */
    private var flowName: String? = ""

    override fun getFlow(): String = flowName ?: "Unknown"

    override fun trackLaunch() {
        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, Bundle())
    }

    override fun trackScreen(screenName: String) {
        // The hard cast throws if the provider's current activity is not an Activity.
        analytics.setCurrentScreen(contextProvider.currentActivity as Activity, screenName, null)
    }

    override fun trackLoyaltyMemberLogin(member: LoyaltyMember?) {
        member ?: return

        // Analytics 17.0.0 has no default event parameters: the member's values go as user properties.
        member.toBundle().let { bundle -> bundle.keySet().forEach { analytics.setUserProperty(it, bundle.getString(it)) } }
    }

    override fun trackEvent(model: VistaAnalyticsEvent) {
        val bundle = Bundle()
        for ((key, value) in model.properties) {
            // Booleans become the fixed true/false strings and every other value becomes its
            // toString, so every parameter is sent as a string; e.g. "Has Concessions" = true is
            // sent as has_concessions with the True raw value.
            if (value is Boolean)
                bundle.putString(key.normalize(), if (value) AnalyticsBoolString.True.rawValue else AnalyticsBoolString.False.rawValue)
            else
                bundle.putString(key.normalize(), value.toString())
        }
        analytics.logEvent(model.name.normalize(), bundle)
    }

    override fun trackRevenue(value: Double, currencyCode: String) {

        val parameters = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
        }

        // Sends the amount as a double next to the currency code, unlike trackEvent, which sends
        // only strings.
        analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, parameters)
    }

    override fun setupAnalyticsService(analyticsEnabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(analyticsEnabled)
    }

    override fun setFlow(flowType: StateMachineFlowType) {
        // FilmsFirst, FoodAndDrink and Purchases map to their own names; any other flow type is
        // recorded as cinema-first.
        flowName = when (flowType) {
            StateMachineFlowType.FilmsFirst -> AnalyticsOrderFlowType.FilmFirst.rawValue
            StateMachineFlowType.FoodAndDrink -> AnalyticsOrderFlowType.FoodAndDrink.rawValue
            StateMachineFlowType.Purchases -> AnalyticsOrderFlowType.Purchases.rawValue
            else -> AnalyticsOrderFlowType.CinemaFirst.rawValue
        }
    }

    // Lower-cases, turns spaces into underscores and strips other punctuation for Firebase names
    private fun String.normalize(): String {
        // Example: "Loyalty Member or Guest" becomes "loyalty_member_or_guest"; the underscores
        // survive the strip because they count as word characters.
        return lowercase(Locale.ENGLISH).replace(" ", "_").replace("[^\\w\\s]".toRegex(), "")
    }
}
