package lib.page.core.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import lib.page.core.util.CLog

/**
 * Holds the one overlay view the app draws over other apps (needs the overlay permission).
 */
object OverlayViewUtils {
    private var overlayView: View? = null

    /** Adds [view] as the overlay, replacing any overlay still attached. */
    @JvmStatic
    fun showOverlay(view: View) {
        resetOverlay()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.TOP or Gravity.END }
        try {
            windowManager(view.context).addView(view, params)
            overlayView = view
        } catch (e: Exception) {
            CLog.e("OverlayViewUtils", "showOverlay failed: ${e.message}")
        }
    }

    /** Hides the overlay but keeps it attached. */
    @JvmStatic
    fun hide() {
        overlayView?.visibility = View.GONE
    }

    /** Removes the overlay, if any. */
    @JvmStatic
    fun resetOverlay() {
        val view = overlayView ?: return
        overlayView = null
        runCatching { windowManager(view.context).removeViewImmediate(view) }
    }

    private fun windowManager(context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
