package lib.wordbit.aichat.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window

/**
 * Watches the window's visible frame and reports when the soft keyboard comes up or goes down. The
 * keyboard counts as shown while more than a sixth of the root view is covered; onShowKeyboard
 * gets the covered height in pixels.
 */
class KeyboardVisibilityUtils(
    private val window: Window,
    private val onShowKeyboard: ((keyboardHeight: Int) -> Unit)? = null,
    private val onHideKeyboard: (() -> Unit)? = null,
) {
    private val rootView = window.decorView.rootView
    private var shown = false

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val covered = rootView.height - frame.bottom
        val nowShown = covered > rootView.height / 6
        if (nowShown != shown) {
            shown = nowShown
            if (nowShown) onShowKeyboard?.invoke(covered) else onHideKeyboard?.invoke()
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun detachKeyboardListeners() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
