package lib.wordbit.popup

import android.content.Context
import lib.wordbit.R

/** Asks to turn the lock-screen study on; the button turns it on. */
class DialogUseLockScreen(
    context: Context, description: Int, desButton: Int, isIgnorePreButton: Boolean, listener: Popup.Listener1Button?
) : DialogAlertBase(
    context, icon = R.drawable.ic_lockscreen_popup, descriptionRes = description, okText = desButton,
    cancelText = R.string.cancel, ignoreBack = isIgnorePreButton, onOk = listener?.let { { it.onClick() } }
)
