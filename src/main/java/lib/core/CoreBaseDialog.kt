/*
 * Dialog base on a translucent, title-less theme that replaces its window attributes with fresh
 * ones dimming the content behind at 0.8.
 */
package lib.core

import android.content.Context
import android.view.WindowManager
import lib.page.core.util.BaseCoreDialog

open class CoreBaseDialog(context: Context) : BaseCoreDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    init {
        val windowLP = WindowManager.LayoutParams()
        windowLP.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowLP.dimAmount = 0.8f
        this.window?.attributes = windowLP
    }
}
