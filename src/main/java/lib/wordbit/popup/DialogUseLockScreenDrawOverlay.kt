package lib.wordbit.popup

import android.content.Context
import lib.wordbit.R

/** Asks for the draw-over-other-apps permission the lock screen needs; the button asks for it. */
class DialogUseLockScreenDrawOverlay(
    context: Context, description: Int, desButton: Int, isIgnorePreButton: Boolean, listener: Popup.Listener1Button?
) : DialogAlertBase(
    context, icon = R.drawable.ic_draw_overlay_popup, descriptionRes = description, okText = desButton,
    ignoreBack = isIgnorePreButton, onOk = listener?.let { { it.onClick() } }
)
