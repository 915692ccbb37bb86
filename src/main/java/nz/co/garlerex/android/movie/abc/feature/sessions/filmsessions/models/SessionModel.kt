/*
 * Wraps a Session with the display values a session list needs, worked out once at construction
 * from the order state and the date format. In the food and drink flow, the sold-out status is
 * forced to No and the promoted URL to null. updateWithCommonAttributes must run before
 * uniqueAttributeUrls, which is lateinit, is read. Sessions sort by showtime, then availability,
 * hero and promoted presence, then attribute count.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models

import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class SessionModel(
    val session: Session,
    val otherAttributes: List<SessionAttributeModel>,
    heroAttribute: SessionAttributeModel?,
    promotedAttribute: SessionAttributeModel?,
    orderStateReader: IOrderStateReader,
    dateFormatProvider: IDateFormatProvider
) : Comparable<SessionModel> {

    /**
     * Missing ids become empty strings, so both properties are non-null.
     */
    val id = session.id ?: ""
    val sessionId = session.sessionId ?: ""
    val sessionAvailability: SoldOutStatus = if (orderStateReader.isFoodAndDrinkFlow) { //in the food and drink flow force sold out status off
        SoldOutStatus.No
    } else {
        session.soldOutStatus
    }
    val heroAttributeUrl = heroAttribute?.imageUrl
    val promotedAttributeUrl = if (orderStateReader.isFoodAndDrinkFlow) { //in the food and drink flow force promoted attribute off
        null
    } else {
        promotedAttribute?.imageUrl
    }
    val sessionFullTimeString = dateFormatProvider.timeFormat.format(session.showtime.toLocalDateTime().toDate())
    val sessionTimeString: String
    val sessionAmPmString: String
    lateinit var uniqueAttributeUrls: List<CdnUrl>

    init {
        // A formatted time such as "7:30 PM" splits into "7:30" and "PM". Any other number of
        // space-separated parts keeps the full string and an empty suffix.
        val time = sessionFullTimeString.split(" ")
        if (time.size == 2) {
            sessionTimeString = time[0]
            sessionAmPmString = time[1]
        } else {
            sessionTimeString = sessionFullTimeString
            sessionAmPmString = ""
        }
    }

    fun updateWithCommonAttributes(commonAttributes: List<SessionAttributeModel>) {
        // This is a set difference: it keeps the attributes in otherAttributes that are not in
        // commonAttributes, matched by equals. Duplicates collapse.
        val commonAttributesSet = otherAttributes.toMutableSet()
        commonAttributesSet.removeAll(commonAttributes)
        uniqueAttributeUrls = commonAttributesSet.toList().map { it.imageUrl }
    }

    override fun compareTo(other: SessionModel): Int {
        // Booleans sort false before true, so when the earlier keys tie, a session without a hero
        // URL comes first.
        return compareBy<SessionModel>(
            { it.session.showtime },
            { it.sessionAvailability },
            { it.heroAttributeUrl != null },
            { it.promotedAttributeUrl != null },
            { it.otherAttributes.size }).compare(this, other)
    }
}
