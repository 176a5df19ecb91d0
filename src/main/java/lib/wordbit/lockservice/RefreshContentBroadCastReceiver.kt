package lib.wordbit.lockservice

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import lib.wordbit.monitoring.NotificationUtil2

/**
 * Registered by ScreenService for BaseApplication2.refreshContentAction: a settings change or a
 * finished review asks for the ongoing content notification to be built again.
 */
class RefreshContentBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val notification = NotificationUtil2.getContentNotification() ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(NotificationUtil2.getNotificationId(), notification)
    }
}
