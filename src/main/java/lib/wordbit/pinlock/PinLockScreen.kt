package lib.wordbit.pinlock

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.user.SettingDataManager

/**
 * The PIN screen over the lock screen: a window over other apps (the overlay permission is asked
 * before a PIN can be set). The stored PIN removes it and opens the lock-screen study; a wrong
 * PIN keeps it up.
 */
class PinLockScreen private constructor(private val context: Context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var pad: PinPadView? = null

    val isShowing: Boolean get() = pad != null

    fun show() {
        if (pad != null || !Settings.canDrawOverlays(context)) return
        val view = PinPadView(context) { onPin(it) }
        view.titleView.setText(R.string.pin_enter)
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            type, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, PixelFormat.OPAQUE
        )
        windowManager.addView(view, params)
        pad = view
    }

    fun hide() {
        pad?.let { windowManager.removeView(it) }
        pad = null
    }

    private fun onPin(pin: String) {
        if (pin == SettingDataManager.getPinCode()) {
            hide()
            AppManager.openMainLocked(context)
        } else {
            pad?.titleView?.setText(R.string.pin_wrong)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: PinLockScreen? = null

        @JvmStatic
        fun getInstance(context: Context): PinLockScreen =
            instance ?: PinLockScreen(context.applicationContext).also { instance = it }
    }
}
