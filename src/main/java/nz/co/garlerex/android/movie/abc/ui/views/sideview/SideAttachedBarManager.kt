package nz.co.garlerex.android.movie.abc.ui.views.sideview

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Shows side bars one at a time: a bar asked to show while another is up waits until that one is
 * dismissed, and each shown bar is dismissed when its duration runs out. Bars are held weakly, so
 * a bar that is gone is simply skipped.
 */
class SideAttachedBarManager {

    /** How the manager tells a bar to show or to go. */
    abstract class Callback {
        abstract fun show()

        abstract fun dismiss(event: Long)
    }

    private class Record(var duration: Long, callback: Callback) {
        val callback = WeakReference(callback)
        var paused = false

        fun isFor(callback: Callback) = this.callback.get() === callback
    }

    private val lock = Any()
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        if (message.what == MSG_TIMEOUT) {
            handleTimeout(message.obj as Record)
            true
        } else {
            false
        }
    })
    private var current: Record? = null
    private var next: Record? = null

    fun show(duration: Long, callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.isFor(callback)) {
                // Showing the bar that is up again only restarts its timeout.
                shown.duration = duration
                scheduleTimeout(shown)
                return
            }
            val queued = next
            if (queued != null && queued.isFor(callback)) {
                queued.duration = duration
            } else {
                next = Record(duration, callback)
            }
            // The bar that is up goes first; the queued one shows once it is dismissed.
            if (shown != null && cancel(shown, BaseSideAttachedBar.Callback.DISMISS_EVENT_CONSECUTIVE)) {
                return
            }
            current = null
            showNext()
        }
    }

    fun dismiss(callback: Callback, event: Long) {
        synchronized(lock) {
            val shown = current
            val queued = next
            if (shown != null && shown.isFor(callback)) {
                cancel(shown, event)
            } else if (queued != null && queued.isFor(callback)) {
                cancel(queued, event)
            }
        }
    }

    /** The bar has gone from the screen; the queued one, if any, shows now. */
    fun onDismissed(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.isFor(callback)) {
                current = null
                if (next != null) {
                    showNext()
                }
            }
        }
    }

    /** The bar is on the screen; its timeout starts now. */
    fun onShown(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.isFor(callback)) {
                scheduleTimeout(shown)
            }
        }
    }

    fun pauseTimeout(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.isFor(callback) && !shown.paused) {
                shown.paused = true
                handler.removeCallbacksAndMessages(shown)
            }
        }
    }

    fun restoreTimeoutIfPaused(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.isFor(callback) && shown.paused) {
                shown.paused = false
                scheduleTimeout(shown)
            }
        }
    }

    fun isCurrent(callback: Callback): Boolean = synchronized(lock) { current?.isFor(callback) == true }

    fun isCurrentOrNext(callback: Callback): Boolean =
            synchronized(lock) { current?.isFor(callback) == true || next?.isFor(callback) == true }

    private fun showNext() {
        val queued = next ?: return
        current = queued
        next = null
        val callback = queued.callback.get()
        if (callback != null) {
            callback.show()
        } else {
            current = null
        }
    }

    private fun cancel(record: Record, event: Long): Boolean {
        val callback = record.callback.get() ?: return false
        handler.removeCallbacksAndMessages(record)
        callback.dismiss(event)
        return true
    }

    private fun scheduleTimeout(record: Record) {
        handler.removeCallbacksAndMessages(record)
        if (record.duration == BaseSideAttachedBar.LENGTH_INDEFINITE) {
            return
        }
        val millis = when {
            record.duration > 0 -> record.duration
            record.duration == BaseSideAttachedBar.LENGTH_SHORT -> SHORT_DURATION_MS
            else -> LONG_DURATION_MS
        }
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), millis)
    }

    private fun handleTimeout(record: Record) {
        synchronized(lock) {
            if (current === record || next === record) {
                cancel(record, BaseSideAttachedBar.Callback.DISMISS_EVENT_TIMEOUT)
            }
        }
    }

    private companion object {
        const val MSG_TIMEOUT = 0
        const val SHORT_DURATION_MS = 1500L
        const val LONG_DURATION_MS = 2750L
    }
}
