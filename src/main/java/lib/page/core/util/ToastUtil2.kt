package lib.page.core.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows toasts from anywhere through the context set at start-up ([setContext]). A new toast
 * replaces the one still showing.
 */
object ToastUtil2 {
    private var context: Context? = null
    private var toast: Toast? = null

    @JvmStatic
    fun setContext(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    @JvmStatic
    @JvmOverloads
    fun message(text: String, duration: Int = Toast.LENGTH_SHORT) {
        show(text, duration, top = false)
    }

    @JvmStatic
    @JvmOverloads
    fun message(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        context?.let { show(it.getString(resId), duration, top = false) }
    }

    /** Shows the toast near the top of the screen. */
    @JvmStatic
    @JvmOverloads
    fun messageTop(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        context?.let { show(it.getString(resId), duration, top = true) }
    }

    private fun show(text: String, duration: Int, top: Boolean) {
        val ctx = context ?: return
        toast?.cancel()
        toast = Toast.makeText(ctx, text, duration).apply {
            if (top) setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 200)
        }
        toast?.show()
    }
}
