package lib.page.core.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Draws a window edge to edge: [install] lets the content run behind the system bars, and
 * [attachToContent] pads the content view by the insets of [handledInsetTypes].
 */
class EdgeToEdgeDelegate private constructor(private val windowProvider: () -> Window?) {

    constructor(activity: Activity) : this({ activity.window })
    constructor(dialog: Dialog) : this({ dialog.window })

    companion object {
        /** System bars, display cutout and the keyboard. */
        @JvmField
        val DEFAULT_HANDLED_TYPES: Int =
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime()
    }

    /** Inset types turned into content padding; a change is applied at once. */
    var handledInsetTypes: Int = DEFAULT_HANDLED_TYPES
        @JvmName("updateHandledInsetTypes")
        set(value) {
            field = value
            content?.let { ViewCompat.requestApplyInsets(it) }
        }

    fun setHandledInsetTypes(types: Int) {
        handledInsetTypes = types
    }

    private var content: View? = null

    fun install() {
        val window = windowProvider() ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun attachToContent() {
        val view = windowProvider()?.decorView?.findViewById<View>(android.R.id.content) ?: return
        content = view
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(handledInsetTypes)
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** A null argument leaves that colour or icon style as it is. */
    fun setSystemBarColors(
        statusBarColor: Int? = null,
        navigationBarColor: Int? = null,
        lightStatusBarIcons: Boolean? = null,
        lightNavigationBarIcons: Boolean? = null,
    ) {
        val window = windowProvider() ?: return
        @Suppress("DEPRECATION")
        statusBarColor?.let { window.statusBarColor = it }
        @Suppress("DEPRECATION")
        navigationBarColor?.let { window.navigationBarColor = it }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Light icons sit on a dark bar, so the "light bars" appearance is the opposite.
        lightStatusBarIcons?.let { controller.isAppearanceLightStatusBars = !it }
        lightNavigationBarIcons?.let { controller.isAppearanceLightNavigationBars = !it }
    }
}
