/*
 * A dialog base with a translucent, title-less theme whose window dims what lies behind it.
 */
package lib.page.core.ui

import android.content.Context
import android.view.WindowManager
import lib.page.core.util.BaseCoreDialog

open class BaseDialog(context: Context) : BaseCoreDialog(
    context, android.R.style.Theme_Translucent_NoTitleBar
) {
    interface Listener1Button {
        fun onClick()
    }

    init {
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.8f
        window
        // This replaces the window attributes wholesale, so only the dim flag and amount set above
        // apply.
        window?.attributes = lpWindow
    }
}
