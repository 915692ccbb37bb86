/*
 * Describes a view model for one in-app message: read-only title, body, action label and dismiss
 * flag drawn from the bound message, plus dismiss and action calls whose results are published as
 * observable events.
 */
package nz.co.garlerex.android.movie.abc.feature.messages

import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton

interface IInAppMessageViewModel : IColorProviderViewModel {

    val title: String?

    val message: String?

    val actionLabel: String?

    val dismissible: Boolean

    fun bind(message: InAppMessage)

    fun dismiss()

    fun action()

    val dismissEvent: Observable<InAppMessage>

    val actionEvent: Observable<InAppMessageButton>
}
