package lib.wordbit.overlay

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import lib.page.core.BaseApplication2
import lib.page.core.widget.OverlayViewUtils
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ContinuousUsePopupBinding

/**
 * The study bubble drawn over other apps while this app is in the background. Tapping it opens
 * OverlayAdActivity; closing it hides the bubble for the given number of minutes.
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

        /** With the app in front, no bubble is drawn over it. */
        @JvmStatic
        fun handleForeground() {
            OverlayViewUtils.resetOverlay()
        }
    }
}
