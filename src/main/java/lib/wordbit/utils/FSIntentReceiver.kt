/*
 * On any broadcast, logs the receipt and sends an analytics event carrying the intent's
 * shouldUsingFullScreenIntent flag. It then opens the system settings screen for this app's
 * full-screen-intent permission. The extra defaults to false, so the event name ends in _true or
 * _false. A null intent sends no event.
 */
package lib.wordbit.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class FSIntentReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CLog.w("JDI_HH", "FSIntentReceiver :: onReceive")

        intent?.getStringExtra("target")
        val isOn = intent?.getBooleanExtra("shouldUsingFullScreenIntent", false)

        if(isOn != null) {
            EventLogger.sendEventLog("rc_fsi_permission_perform_$isOn")
        }

        val goFSplaySettingIntent = Intent(
            Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.parse(
                "package:${context?.packageName}"
            )
        )
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        goFSplaySettingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context?.startActivity(goFSplaySettingIntent)
    }
}
