/*
 * Mixes in-app message rows into a filterable item list. Messages live in a map keyed by adapter
 * position. Item lookups subtract the number of messages before a position to find the underlying
 * item. The map is rebuilt against the current item count by setInAppMessages and after every list
 * preparation. Subclasses only create and bind item rows.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.adapters.viewholders.InAppMessageViewHolder
import nz.co.garlerex.android.movie.abc.models.InAppMessage

abstract class WithInAppMessageListAdapter<T : Any, VH : RecyclerView.ViewHolder>: FilterableListAdapter<T, RecyclerView.ViewHolder>(), InAppMessageViewHolder.Listener {

    companion object {
        /**
         * getItemViewType gives item rows type 0, and this negative value keeps message rows apart
         * from them.
         */
        const val TYPE_MESSAGE = -112
    }

    interface OnMessageDismissedListener {
        fun onMessageDismissed(message: InAppMessage)
    }

    data class MessageConfiguration(val message: InAppMessage, val preferredPosition: Int)

    /**
     * Keys are inserted in ascending, distinct order. For key j, the inserted value is at most
     * itemCount+j.
     */
    private val messageConfigurations = linkedMapOf<Int, MessageConfiguration>()

    // Messages whose preferred position lies beyond the items are placed after them in order
    private fun buildMessagesMap(items: Collection<MessageConfiguration>) {
        messageConfigurations.apply {
            clear()
            // Inside apply, super still means the adapter's superclass, so this counts items only,
            // not messages.
            val itemsCount = super.getItemCount()
            items
                .sortedBy { it.preferredPosition }
                .forEachIndexed { index, message ->
                    if (message.preferredPosition < itemsCount + index) {
                        val position = maxOf(message.preferredPosition, (messageConfigurations.keys.lastOrNull() ?: -1) + 1)
                        messageConfigurations[position] = message
                    } else {
                        messageConfigurations[itemsCount + index] = message
                    }
                }
        }
    }

    /**
     * In that example, position 3 has two messages before it, so it maps to item 1.
     */
    private fun countMessagesBefore(position: Int) =
        messageConfigurations.keys.count { it < position }

    private fun findMessageConfiguration(position: Int): MessageConfiguration? =
        messageConfigurations[position]

    private fun findNearestMessage(position: Int): MessageConfiguration? =
        messageConfigurations
            .keys
            .filter { it < position }
            .lastOrNull()
            ?.let { messageConfigurations[it] }

    var dismissMessageListener: OnMessageDismissedListener? = null

    /**
     * Replaces all messages and redraws the whole list.
     */
    fun setInAppMessages(messages: List<MessageConfiguration>) {
        buildMessagesMap(messages)
        notifyDataSetChanged()
    }

    abstract fun getRealItemId(position: Int): Long

    /**
     * Returns Unit when no listener is set.
     */
    override fun onMessageDismissed(message: InAppMessage) =
        dismissMessageListener?.onMessageDismissed(message) ?: Unit

    /**
     * Asking for a message position throws; any other position is converted to an item index.
     */
    override fun getItem(position: Int): T =
        messageConfigurations[position]?.run {
            throw IllegalArgumentException("Item at position $position is Message and should not be requested")
        }
            ?: super.getItem(position - countMessagesBefore(position))

    override fun getItemCount(): Int = super.getItemCount() + messageConfigurations.size

    /**
     * Message ids come from the message id. Item rows pass the adapter position, which still
     * counts messages, to getRealItemId.
     */
    final override fun getItemId(position: Int): Long = messageConfigurations[position]?.let {
        "message_${it.message.id}".hashCode().toLong()
    }
    ?: getRealItemId(position)

    override fun getItemViewType(position: Int): Int = messageConfigurations[position]?.let {
            TYPE_MESSAGE
        }
        ?: 0

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        if (holder is InAppMessageViewHolder) {
            // A message holder at a position with no message binds nothing.
            messageConfigurations[position]?.let { messageConfig -> holder.bind(messageConfig.message) }
                ?: Unit
        } else {
            @Suppress("UNCHECKED_CAST")
            onBindItemViewHolder(holder as VH, position)
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_MESSAGE)
            /**
             * The adapter is the holder's listener, so dismissals reach dismissMessageListener
             * through onMessageDismissed.
             */
            InAppMessageViewHolder.create(parent, this)
        else onCreateItemViewHolder(parent, viewType)

    override fun onListPreparationFinished() {
        // Placement is recomputed from each message's preferredPosition, not its old key, so it
        // matches the new item count.
        buildMessagesMap(messageConfigurations.values.toList())
        super.onListPreparationFinished()
    }

    /**
     * position is the adapter position, which still counts message rows.
     */
    abstract fun onBindItemViewHolder(viewHolder: VH, position: Int)

    abstract fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
