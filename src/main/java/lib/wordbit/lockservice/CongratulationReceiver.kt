package lib.wordbit.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.data.user.DataManager
import lib.wordbit.popup.congratulation.CongratulationItem
import lib.wordbit.popup.congratulation.DialogCongratulation

/**
 * The study-goal congratulation. When a study, review or quiz round ends and today's count has
 * reached the goal of the remote config "congratulation_study", sharing is enabled and the
 * congratulation is broadcast to this receiver, which asks the top screen to show it
 * (LockScreenActivity2.tryCongratulation). On the lock screen it waits LOCK_CLOSE_DELAY first;
 * unlocking stops that timer, so it is not shown over a closing lock screen.
 */
class CongratulationReceiver : BroadcastReceiver() {

    /**
     * The goal in force, read when asked: the remote config's, or the defaults of CongratulationItem.
     * The check that sends the congratulation, the screen's own check before it shows it, and the
     * toast and dialog that name it all read this one goal.
     */
    val item: CongratulationItem
        get() = runCatching {
            Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("congratulation_study"), CongratulationItem::class.java)
        }.getOrNull() ?: CongratulationItem()

    fun getReceiverData(): CongratulationItem = item

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_CONGRATULATION) return
        if (BaseApplication2.modeType == BaseApplication2.ModeType.LOCK_MODE) {
            handler.removeCallbacks(showOnTop)
            handler.postDelayed(showOnTop, LOCK_CLOSE_DELAY)
        } else {
            showOnTop.run()
        }
    }

    companion object {
        const val ACTION_CONGRATULATION = "lib.wordbit.action.CONGRATULATION"
        const val LOCK_CLOSE_DELAY = 5000L

        @JvmField
        val instance = CongratulationReceiver()

        private val handler = Handler(Looper.getMainLooper())
        private val showOnTop = Runnable {
            (AppManager.topActivity as? LockScreenActivity2)?.tryCongratulation()
        }

        /**
         * Reads the goal, and when today's count has reached it, enables sharing and broadcasts
         * the congratulation. Nothing happens once the user shared or closed it.
         */
        @JvmStatic
        fun sendCongratulation() {
            if (SharedPreferenceManager.getBoolean(DialogCongratulation.KEY_IS_SHOW_ALREADY_SHARE, false)) return
            val goal = instance.item
            if (!goal.enable) return
            if (DataManager.todayLearnCount() < goal.count) return

            SharedPreferenceManager.putBoolean(DialogCongratulation.KEY_IS_SHOW_ENABLE_SHARE, true)
            val context = BaseApplication2.appContext2
            context.sendBroadcast(Intent(ACTION_CONGRATULATION).setPackage(context.packageName))
        }

        @JvmStatic
        fun onQuizFinished() = sendCongratulation()

        @JvmStatic
        fun stopLockCloseTimer() {
            handler.removeCallbacks(showOnTop)
        }
    }
}
