/*
 * Base for the app's dialogs: a translucent untitled theme, the app config applied to the context,
 * and an 80% dim behind. Closing can go through the top activity's native ad, whose callback
 * dismisses the dialog.
 */
package lib.wordbit

import android.content.Context
import android.view.WindowManager
import lib.page.core.BaseActivity2
import lib.page.core.util.BaseCoreDialog
import lib.wordbit.utils.Util

open class BaseDialog : BaseCoreDialog {

    /**
     * Throws if no top activity is set.
     */
    constructor(): super(
        AppManager.topActivity!!,
        android.R.style.Theme_Translucent_NoTitleBar
    )

    constructor(context: Context) : super(
        context,
        android.R.style.Theme_Translucent_NoTitleBar
    )

    fun showNativeAd(action: String) {
        // When the top activity is not a BaseActivity2, nothing happens and the dialog stays open.
        if (AppManager.topActivity is BaseActivity2) {
            (AppManager.topActivity as BaseActivity2).showNativeAd(action) {
                dismiss()
            }
        }
    }

    /** Closes the dialog through the action's full-screen ad; with no screen to show it on, at once. */
    fun dismissWithAd(action: String) {
        if (AppManager.topActivity is BaseActivity2) showNativeAd(action) else dismiss()
    }

    init {
        Util.applyConfig(context, AppManager.constants.config())

        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.8f
        window
        window?.setAttributes(lpWindow)
    }
}
