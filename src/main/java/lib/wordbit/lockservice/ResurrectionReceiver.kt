package lib.wordbit.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import lib.wordbit.AppManager
import lib.wordbit.data.user.DataManager

/**
 * Brings the lock-screen service back after the app was updated or the phone restarted, when the
 * lock screen is on. The keys name what is recorded about the full-screen-intent permission
 * requests.
 */
class ResurrectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_BOOT_COMPLETED -> {
                if (DataManager.isLockScreenEnabled) {
                    AppManager.callLockScreenService(context, "resurrection")
                }
            }
        }
    }

    companion object {
        /** Set when the full-screen-intent permission was asked for (the remote-config A/B path). */
        const val fsiRequestKey = "KEY_FSI_REQUEST_FROM_A_B"
        /** Set when the user tapped the notification asking for that permission. */
        const val permissionNotiClickKey = "KEY_FSI_PERMISSION_NOTI_CLICK"
    }
}
