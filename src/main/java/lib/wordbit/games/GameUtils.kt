package lib.wordbit.games

import android.app.KeyguardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import kotlin.coroutines.resume

/**
 * Helpers shared by the games: network and lock-screen checks, play-time texts, tooltip flags and
 * small view updates.
 */
object GameUtils {

    private const val HINT_TOOLTIP_COUNT = "SHOW_GAME_HINT_TOOLTIP_COUNT"
    private const val MAX_HINT_TOOLTIP = 3

    /** True when the default network can reach the internet. */
    fun isNetworkAvailable(): Boolean {
        val cm = BaseApplication2.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isInternetAvailable(): Boolean = isNetworkAvailable()

    fun isInternetConnected(): Boolean = isNetworkAvailable()

    /** True while the keyguard is up, so a game shown over the lock screen shows no ad. */
    fun isLocked(context: Context): Boolean {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
        return km.isKeyguardLocked
    }

    fun isScreenLocked(context: Context): Boolean = isLocked(context)

    fun isLockScreen(context: Context): Boolean = isLocked(context)

    fun isHintLocked(context: Context): Boolean = isLocked(context)

    /** Firestore batch deletes are used whenever the batch API is there. */
    fun isBatchEnabled(): Boolean = true

    /** 0 for a low-spec device (little memory), 1 otherwise. */
    fun getDeviceSpecLevel(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return 1
        return if (am.isLowRamDevice) 0 else 1
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    fun formatPlayTime(millis: Long): String {
        val total = millis / 1000
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    fun formatDuration(millis: Long): String = formatPlayTime(millis)

    /** Always "hh:mm:ss". */
    fun formatHoursMinutesSeconds(millis: Long): String {
        val total = millis / 1000
        return String.format("%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60)
    }

    /** The hint tooltip shows on the first few hint popups only; each call counts one. */
    fun shouldShowHintTooltip(context: Context): Boolean {
        val count = SharedPreferenceManager.getInt(HINT_TOOLTIP_COUNT, 0)
        if (count >= MAX_HINT_TOOLTIP) return false
        SharedPreferenceManager.putInt(HINT_TOOLTIP_COUNT, count + 1)
        return true
    }

    fun showTooltip(context: Context): Boolean = shouldShowHintTooltip(context)

    /** Shows the hint art [res] on [v]. */
    fun updateHintView(v: View, res: Int) {
        if (v is ImageView) v.setImageResource(res) else v.setBackgroundResource(res)
    }

    /** Shows a hint count: as text on a TextView, else the view is shown only while it is above 0. */
    fun updateView(view: View, i: Int) {
        if (view is TextView) {
            view.text = i.toString()
        } else {
            view.visibility = if (i > 0) View.VISIBLE else View.GONE
        }
    }

    /** Pulses [view] for [value] ms and returns when the pulse ends. */
    suspend fun animateView(view: View, value: Int) = suspendCancellableCoroutine<Unit> { cont ->
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(value / 2L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(value / 2L).withEndAction {
                if (cont.isActive) cont.resume(Unit)
            }.start()
        }.start()
    }
}
