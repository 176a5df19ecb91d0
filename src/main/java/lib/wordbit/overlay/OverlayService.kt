/*
 * Started service that, when the app is in the background and the overlay preference is on, builds
 * an overlay view and shows it only once the hide-until time has passed, then stops itself. In the
 * foreground it hands off to OverlayUtils.handleForeground and does not stop itself here.
 */
package lib.wordbit.overlay

import android.app.Service
import android.content.Intent
import android.os.IBinder
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.isBackground
import lib.page.core.widget.OverlayViewUtils
import lib.wordbit.data.user.SettingDataManager

class OverlayService : Service() {

    // Returns true while the stored time has not passed yet; resets it once it has
    fun isOverlayAvailable(): Boolean {
        // For example, a stored time one hour ahead returns true and suppresses the overlay. Once
        // that time has passed, the reset to 0 makes every later call return false until a new
        // time is stored.
        val SHOW_TIME = SettingDataManager.getOverlayHideUntil()
        if (System.currentTimeMillis() > SHOW_TIME) {

            SettingDataManager.setOverlayHideUntil(0)


            return false
        }
        return true
    }



    override fun onBind(intent: Intent?): IBinder? {
        CLog.d("JDOE_OVERLAY :: onBind")

        // Returning null means the service cannot be bound, only started.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CLog.d("JDOE_OVERLAY :: onStartCommand")
        if (isBackground()) {
            if (SharedPreferenceManager.getBoolean(OverlayUtils.getOverlayPrefKey(), false)) {

                val view = OverlayUtils().buildOverlayView(30)
                if (view != null) {
                    if (!isOverlayAvailable()) {
                        OverlayViewUtils.showOverlay(view)
                    }

                }
            }
            stopSelf()
        }
        else {
            OverlayUtils.handleForeground()
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
