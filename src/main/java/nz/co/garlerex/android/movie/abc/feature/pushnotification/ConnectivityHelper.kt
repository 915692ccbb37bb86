package nz.co.garlerex.android.movie.abc.feature.pushnotification

import android.content.Context

/**
 * Tells whether the device is online, and tells a listener when that changes while registered.
 */
interface ConnectivityHelper {
    fun registerService(context: Context)

    fun unregisterService()

    fun isConnected(): Boolean

    fun setListener(listener: Listener)

    fun clearListener()

    interface Listener {
        fun onConnected()

        fun onDisconnected()
    }
}
