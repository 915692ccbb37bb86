/*
 * Holds one in-app message as data classes with read-only fields: the message with its effective
 * window and version, its definition with header, body and buttons, and each button's text and
 * link. Only messageId has no default.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * An in-app message as the mobile API lists it.
 */
data class InAppMessageEntity(
        val messageId: String,
        val messageType: String? = null,
        val effectiveFrom: DateTime? = null,
        val effectiveTo: DateTime? = null,
        val version: String? = null,
        val messageDefinition: MessageDefinition = MessageDefinition(),
        val showDismissButton: Boolean = false
) {
    /**
     * Every part defaults to null, so the header, the body and the button list each need a null
     * check.
     */
    data class MessageDefinition(
            val messageHeader: String? = null,
            val messageBody: String? = null,
            val messageButtons: List<MessageButton>? = null
    )

    /**
     * Either field may be null.
     */
    data class MessageButton(
            val buttonText: String? = null,
            val buttonUrl: String? = null
    )
}
