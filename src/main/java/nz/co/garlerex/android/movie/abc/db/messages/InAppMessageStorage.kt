package nz.co.garlerex.android.movie.abc.db.messages

import nz.co.garlerex.android.movie.abc.models.InAppMessage

interface InAppMessageStorage {
    /**
     * The stored messages that the user has not dismissed.
     */
    fun load(): List<InAppMessage>
    fun markDismissed(message: InAppMessage)
    fun clear(onlyUndismissed: Boolean)
    fun store(messages: List<InAppMessage>)
}
