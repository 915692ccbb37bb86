/*
 * Wraps Firebase Dynamic Links task callbacks in Singles. Pending links come from the current
 * activity's launch intent, and short links are parsed into a Uri first. Both succeed with the
 * link inside the dynamic link data, or fail with the task's error.
 */
package nz.co.garlerex.android.movie.abc.feature.splash.impl

import android.app.Activity
import android.net.Uri
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.feature.splash.DynamicLinkHelper
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Single

class DynamicLinkHelperImpl @Inject constructor(
    private val contextProvider: IContextProvider) : DynamicLinkHelper {

	override fun getPendingLink(): Single<Uri> = Single.create {
            // If no Activity is current, this cast throws inside create, and the Single reports it
            // as an error.
            val activity = contextProvider.currentActivity as Activity
            FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        it.onSuccess(pendingDynamicLinkData.link)
                    } else {
                        // Null data means no dynamic link was found, which is reported as an
                        // IllegalStateException.
                        it.onError(IllegalStateException())
                    }
                }
                .addOnFailureListener { e ->
                    it.onError(e)
                }
        }

	override fun expandShortLink(shortLink : String) : Single<Uri> {
		// Any exception while parsing is returned as an error Single rather than thrown to the
		// caller.
		return try {
			val uri = Uri.parse(shortLink)
			expandShortLink(uri)
		} catch (e : Exception) {
			Single.error(e)
		}
	}

	private fun expandShortLink (uri: Uri): Single<Uri> = Single.create {
				FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
						.addOnSuccessListener { pendingDynamicLinkData ->
							if (pendingDynamicLinkData != null) {
								it.onSuccess(pendingDynamicLinkData.link)
							} else {
								it.onError(IllegalStateException())
							}
						}
						.addOnFailureListener { e ->
							it.onError(e)
						}
			}
}
