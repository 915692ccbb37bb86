/*
 * Turns an InAppMessageEntity into the app's InAppMessage model. The message type and version are
 * parsed from their raw values through InAppMessageType.from and Version.parse. The header and
 * body come from the nested message definition, and the buttons are filtered first. Everything is
 * then passed to the InAppMessage constructor in one call.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.feature.upgrades.Version
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton
import nz.co.garlerex.android.movie.abc.models.InAppMessageType
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity

class InAppMessageMapperImpl : InAppMessageMapper {

    override fun map(item: InAppMessageEntity): InAppMessage {
        return item.run {
            val type = InAppMessageType.from(messageType)
            val versionObj = Version.parse(version)
            val messageHeader = messageDefinition.messageHeader
            // A missing body becomes an empty string, while the header is passed through
            // unchanged.
            val messageBody = messageDefinition.messageBody ?: ""
            // Only buttons with both a text and a URL are kept
            val buttons = ArrayList<InAppMessageButton>()
            // A null button list leaves buttons empty instead of failing.
            messageDefinition.messageButtons?.forEach {
                if (!it.buttonText.isNullOrEmpty() && !it.buttonUrl.isNullOrEmpty()) {
                    buttons.add(
                            InAppMessageButton(
                                    it.buttonText,
                                    it.buttonUrl
                            )
                    )
                }
            }
            InAppMessage(
                    messageId,
                    type,
                    effectiveFrom,
                    effectiveTo,
                    versionObj,
                    messageHeader,
                    messageBody,
                    buttons,
                    showDismissButton
            )
        }
    }
}
