/*
 * Presents one bound in-app message to a data-bound view and turns user taps into events. bind
 * must run first: every getter, dismiss and action reads the lateinit inAppMessage and throws if
 * it is unset. The colour-provider members are delegated to an instance taken from the injector
 * when this object is built.
 */
package nz.co.garlerex.android.movie.abc.feature.messages

import androidx.databinding.BaseObservable
import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton
import nz.co.garlerex.android.movie.abc.ui.utils.UrlUtils

class InAppMessageViewModel
@Inject constructor(
        private val navigationController: NavigationController
)
    : BaseObservable(), IInAppMessageViewModel, IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java) {

    // Only the first button counts; with no buttons or a null list, nothing is emitted and nothing
    // opens.
    override fun action() {

        val button = inAppMessage.buttons?.firstOrNull()
        if (button != null) {
            // The event is published before the URL check, so subscribers hear of the tap even
            // when no browser opens.
            actionEvent.onNext(button)
            if (button.url.isNullOrEmpty()) return

            // The URL passes through UrlUtils.addHttpSchemeIfMissed before it reaches the external
            // browser.
            navigationController.showExternalBrowser(UrlUtils.addHttpSchemeIfMissed(button.url))
        }
    }

    override fun bind(message: InAppMessage) {
        this.inAppMessage = message
        // notifyChange tells the data-binding layer that all properties may have changed, so the
        // view re-reads each getter for the new message.
        notifyChange()
    }

    override fun dismiss() {
        dismissEvent.onNext(inAppMessage)
    }

    override val actionLabel: String?
        get() {
            return inAppMessage.buttons?.firstOrNull()?.text
        }

    override val dismissible: Boolean
        get() {
            return inAppMessage.showDismissButton
        }

    override val message: String?
        get() {
            return inAppMessage.message
        }

    override val title: String?
        get() {
            return inAppMessage.title
        }

    lateinit var inAppMessage: InAppMessage

    // Both subjects are PublishSubjects, so a subscriber receives only events emitted after it
    // subscribes; nothing is replayed.
    override val dismissEvent: PublishSubject<InAppMessage> = PublishSubject.create()
    override val actionEvent: PublishSubject<InAppMessageButton> = PublishSubject.create()
}
