package lib.wordbit.overlay

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.widget.OverlayViewUtils
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ContinuousUsePopupBinding

/**
 * The study bubble drawn over other apps while this app is in the background. Tapping it opens
 * OverlayAdActivity; closing it hides the bubble for the given number of minutes. A screen that
 * stops with the bubble on starts OverlayService at once and the unique work OVERLAY_WORK
 * (cancelled at screen off), whose worker starts it again every chosen number of minutes; the
 * service draws the bubble only while the app is in the background.
 */
class OverlayUtils {

    fun buildOverlayView(hideMinutes: Int): View? {
        val context = BaseApplication2.getAppContext2() ?: return null
        val binding = ContinuousUsePopupBinding.inflate(LayoutInflater.from(context))
        binding.fieldOverlay.setOnClickListener {
            OverlayViewUtils.resetOverlay()
            val intent = Intent(context, OverlayAdActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        binding.btnOverlayClose.setOnClickListener {
            SettingDataManager.setOverlayHideUntil(System.currentTimeMillis() + hideMinutes * 60_000L)
            OverlayViewUtils.resetOverlay()
        }
        return binding.root
    }

    companion object {
        /** Same key as SettingDataManager.setOverlayEnabled. */
        const val overlayEnabledKey = "key_overlay_enabled"
        /** Minutes between two bubbles, chosen in DialogOverlaySetting. */
        const val overlayTimeKey = "key_overlay_time"

        @JvmStatic
        fun getOverlayPrefKey() = overlayEnabledKey

        const val overlayWorkName = "OVERLAY_WORK"

        /** A screen of the app stopped: with the bubble on, its service starts now and its work repeats it. */
        @JvmStatic
        fun startOverlayWork(context: Context) {
            if (!SharedPreferenceManager.getBoolean(overlayEnabledKey, false)) return
            val minutes = SharedPreferenceManager.getInt(overlayTimeKey, DialogOverlaySetting.defaultTime()).toLong()
            context.startService(Intent(context, OverlayService::class.java))
            val request = OneTimeWorkRequest.Builder(OverlayWorker::class.java)
                .setInitialDelay(minutes, TimeUnit.MINUTES).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(overlayWorkName, ExistingWorkPolicy.REPLACE, request)
        }

        /** With the app in front, no bubble is drawn over it. */
        @JvmStatic
        fun handleForeground() {
            OverlayViewUtils.resetOverlay()
        }
    }
}

/** The OVERLAY_WORK worker: starts OverlayService, which draws the bubble while the app is in the background. */
class OverlayWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        applicationContext.startService(Intent(applicationContext, OverlayService::class.java))
        if (!isStopped) {
            val minutes = SharedPreferenceManager.getInt(OverlayUtils.overlayTimeKey, DialogOverlaySetting.defaultTime()).toLong()
            val next = OneTimeWorkRequest.Builder(OverlayWorker::class.java)
                .setInitialDelay(minutes, TimeUnit.MINUTES).build()
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(OverlayUtils.overlayWorkName, ExistingWorkPolicy.APPEND, next)
        }
        return Result.success()
    }
}
