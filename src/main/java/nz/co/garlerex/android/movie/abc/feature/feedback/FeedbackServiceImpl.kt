/*
 * Implements FeedbackService using MobileApi for requests, TrackingService for the reminder and
 * ask-for-feedback flags, and StringResources for user-facing error text. getFeedbackAvailability
 * records the server's answer in a field that isFeedbackServiceAvailable reads later, so that
 * check stays false until an availability call succeeds. sendFeedback builds a SendFeedbackRequest
 * from the feedback and the device properties from createPropertiesMap, adds the session id for
 * logged-in members, and returns the request as a Completable. Errors are reduced by
 * getErrorMessage to either a connection message or a generic send-failure message.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.os.Build
import com.android.volley.VolleyError
import io.reactivex.Completable
import nz.co.garlerex.android.movie.abc.BuildConfig
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager
import nz.co.garlerex.android.movie.abc.appservice.TrackingService
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.asCompletable
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import com.google.inject.Inject
import timber.log.Timber

class FeedbackServiceImpl @Inject constructor(
    private val trackingService: TrackingService,
    private val loyaltyService: LoyaltyService,
    private val stringResources: StringResources,
    private val promiseManager: PromiseManager,
    private val mobileApi: MobileApi,
    private val userSessionProvider: UserSessionProvider
) : FeedbackService {

    private var feedbackServiceAvailable: Boolean = false

    /**
     * Builds a fresh map on each call, so sendFeedback can add cinema entries without affecting
     * other requests. The keys are the property labels attached to the request.
     */
    override fun createPropertiesMap(): MutableMap<String, String> {
        val propertiesMap = mutableMapOf<String, String>()
        propertiesMap.put("App Version Name", BuildConfig.VERSION_NAME)
        propertiesMap.put("App Version Code", BuildConfig.VERSION_CODE.toString())
        propertiesMap.put("Customer", stringResources.getString(R.string.app_name))
        propertiesMap.put("Git SHA", "27aac80bc1")
        propertiesMap.put("Product", Build.PRODUCT)
        propertiesMap.put("Model", Build.MODEL)
        propertiesMap.put("Device", Build.DEVICE)
        propertiesMap.put("Brand", Build.BRAND)
        // Joins the release and the incremental build with a comma; for example, release "10"
        // gives "10," followed by the incremental value.
        propertiesMap.put("OS Version", Build.VERSION.RELEASE + "," + Build.VERSION.INCREMENTAL)
        return propertiesMap
    }

    /**
     * Only a Volley network failure maps to the check-connection text. Every other Volley state,
     * and any non-Volley error, gets the generic send-failure text.
     */
    override fun getErrorMessage(error: Throwable): String {
        if (error is VolleyError) {
            return when (TaskSuccessState.from(error)) {
                TaskSuccessState.FailedNetworkError -> stringResources.getString(R.string.list_empty_check_connection)
                TaskSuccessState.FailedBadData,
                TaskSuccessState.FailedServerError -> stringResources.getString(R.string.feedback_form_send_error)
                else -> stringResources.getString(R.string.feedback_form_send_error)
            }
        } else {
            // Non-Volley errors are passed to Timber.d.b before the generic message is returned.
            Timber.e(error)
            return stringResources.getString(R.string.feedback_form_send_error)
        }
    }

    override fun getFeedbackAvailability(): Promise<Void, String, String> {
        val deferred = DeferredObject<Void, String, String>()
        // Progress is forwarded unchanged, and the outer deferred lets callers receive a String
        // message on failure instead of the raw VolleyError.
        mobileApi
            .getFeedbackAvailability(GetFeedbackAvailabilityRequest())
            .progress { progress -> deferred.notify(progress) }
            .done {
                feedbackServiceAvailable = true
                // Resolved with null because the promise carries no value, only the fact that the
                // service answered.
                deferred.resolve(null)
            }
            .fail { volleyError ->
                feedbackServiceAvailable = false
                deferred.reject(getErrorMessage(volleyError))
            }
        return deferred.promise()
    }

    override fun isFeedbackServiceAvailable(): Boolean = feedbackServiceAvailable

    override fun sendFeedback(feedback: Feedback): Completable {
        // Reuse the pending send instead of starting a second one
        if (promiseManager.contains(PROMISE_KEY)) {
            // The existing promise is wrapped again, so both callers complete or fail with the
            // same underlying request.
            return asCompletable { promiseManager.get<Any, Any, Any>(PROMISE_KEY) }
        }
        val request = SendFeedbackRequest().apply {
            // The session id is attached only for logged-in members; otherwise the request is sent
            // without it.
            if (loyaltyService.isMemberLoggedIn())
                userSessionId = userSessionProvider.userSessionId
            replyToAddress = feedback.emailAddress
            message = feedback.message
            val properties = createPropertiesMap()
            val cinemaId = feedback.option.cinema.id
            val cinemaName = feedback.option.cinema.name
            // Both the id and the name must be non-null for the cinema to be tagged. If either is
            // missing, the feedback is labelled "General Feedback" and no "Cinema Id" is sent.
            if (cinemaId != null && cinemaName != null) {
                properties.put("Cinema Name", cinemaName)
                properties.put("Cinema Id", cinemaId)
            } else {
                properties.put("Cinema Name", "General Feedback")
            }
            message = feedback.message
            this.properties = properties
        }
        return asCompletable { mobileApi.sendFeedback(request) }
    }

    override fun setShouldAskForFeedback(should: Boolean) {
        trackingService.setShouldAskForFeedback(should)
    }

    override fun setShouldShowReminder(should: Boolean) {
        trackingService.setShouldShowReminder(should)
    }

    /**
     * With ASK_FEEDBACK_EVERY_PURCHASES at 3 and the flag set, purchase counts of 0, 3 and 6
     * return true, while 4 and 5 return false.
     */
    override fun shouldAskForFeedback(): Boolean =
        trackingService.shouldAskForFeedback() && trackingService.purchaseSuccesses % ASK_FEEDBACK_EVERY_PURCHASES == 0

    override fun shouldShowReminder(): Boolean =
        trackingService.shouldShowReminder()

}
