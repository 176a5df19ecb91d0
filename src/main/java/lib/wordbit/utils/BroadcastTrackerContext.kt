/*
 * Wraps a context so that each receiver registration or unregistration writes a log entry before
 * delegating to ContextWrapper. Both registerReceiver overloads go through logReceiverCall, which
 * logs the filter's actions at debug level. unregisterReceiver has no filter, so it logs the
 * receiver itself at info level. Each entry carries a stack trace captured at the moment of the
 * call.
 */
package lib.wordbit.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import lib.page.core.util.CLog

// Logs receiver (un)registration calls together with their call sites
class BroadcastTrackerContext protected constructor() : ContextWrapper(null){

    /**
     * A null filter leaves actions null, so the log line reads "null". A filter with actions A and
     * B logs "A, B". The trace starts inside this method, so its first frames are this class's own
     * before the real caller.
     */
    fun logReceiverCall(method: String, filter: IntentFilter?) {
        val actions = filter?.actionsIterator()
        CLog.d(
            "ReceiverTracker", """
            [$method]
            Action(s): ${actions?.asSequence()?.joinToString(", ")}
            Called from:
            ${Throwable().stackTraceToString()}
        """.trimIndent()
        )
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        logReceiverCall("registerReceiver", filter)
        return super.registerReceiver(receiver, filter)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // The trace is captured here, before delegating, so it shows who asked to unregister even
        // if the delegated call throws.
        val stack = Throwable().stackTraceToString()
        CLog.i(
            "ReceiverTracker", """
        [unregisterReceiver]
        Receiver: $receiver
        Called from:
        $stack
    """.trimIndent()
        )
        super.unregisterReceiver(receiver)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? {
        logReceiverCall("registerReceiver (with permission)", filter)
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }
}
