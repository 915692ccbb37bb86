/*
 * Tracks network connectivity by registering itself for the connectivity broadcast and forwarding
 * each change to one listener. registerService must come first: it stores the context that
 * isConnected and unregisterService depend on, and before it isConnected returns false. onReceive
 * refreshes that context and reports connected whenever any active network exists.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Broadcast receiver that listens for connectivity changes.
 * It doesn't rely on any injection.
 */
class ConnectivityHelperImpl : BroadcastReceiver(), ConnectivityHelper {

    /**
     * Holds a single listener that setListener replaces; broadcasts arriving while it is null are
     * dropped.
     */
    private var listener: ConnectivityHelper.Listener? = null
    private var context: Context? = null

    override fun clearListener() {
        listener = null
    }

    override fun isConnected(): Boolean {
        return isConnected(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        if (isConnected(this.context)) {
            listener?.onConnected()
        } else {
            listener?.onDisconnected()
        }
    }

    override fun registerService(context: Context) {
        this.context = context
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        this.context?.registerReceiver(this, filter)
    }

    override fun setListener(listener: ConnectivityHelper.Listener) {
        this.listener = listener
    }

    override fun unregisterService() {
        // Uses the context saved by registerService or the latest onReceive, and does nothing
        // before either has run.
        context?.unregisterReceiver(this)
    }

    private fun isConnected(context: Context?): Boolean {
        context ?: return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Only the presence of an active network is checked, not its state or type.
        return networkInfo != null
    }
}
