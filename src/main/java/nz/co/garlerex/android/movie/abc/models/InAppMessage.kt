/*
 * Immutable in-app message with optional effectiveFrom and effectiveTo times, version, title and
 * buttons; type defaults to Unknown and the dismiss flag to false.
 */
package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.abc.feature.upgrades.Version
import org.joda.time.DateTime

data class InAppMessage(
        val id: String,
        val type: InAppMessageType = InAppMessageType.Unknown,
        val effectiveFrom: DateTime?,
        val effectiveTo: DateTime?,
        val version: Version?,
        val title: String?,
        val message: String,
        val buttons: List<InAppMessageButton>?,
        val showDismissButton: Boolean = false
)
