/*
 * Shows a short toast built from a custom layout, holding a message and an optional image. It
 * measures the anchor's top edge in window coordinates and the full display height. It then
 * offsets a bottom-gravity toast so that the toast's bottom edge lands at the anchor's top.
 */
package lib.wordbit.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import lib.page.core.util.CLog
import lib.wordbit.databinding.LayoutCustomToastBinding

object CustomToast {

    fun showToast(context: Context,
                  message: String,
                  anchorView: View,
                  imgResId: Int?
    ) {
        val binding = LayoutCustomToastBinding.inflate(LayoutInflater.from(context))
        binding.toastText.text = message
        // A null imgResId leaves the layout's own image untouched.
        imgResId?.let {
            binding.imgView.setImageResource(it)
        }

        // anchor position in window
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val anchorViewY = location[1]

        // real screen height
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // getRealMetrics counts the system bars, so the height is the whole display, not just the
        // app area.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        CLog.e("AnchorView : $anchorViewY, $screenHeight")

        // set toast
        val customToast = Toast(context)
        // For a 2400 px display and an anchor at y 1800, the offset is 600. The toast then sits
        // 600 px above the bottom and ends where the anchor begins.
        customToast.setGravity(Gravity.BOTTOM, 0, screenHeight - anchorViewY)
        customToast.duration = Toast.LENGTH_SHORT
        customToast.view = binding.root
        customToast.show()
    }
}
