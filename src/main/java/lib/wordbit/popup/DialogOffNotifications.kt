package lib.wordbit.popup

import android.content.Context
import lib.wordbit.R

/** Warns that the app's notifications are off; the button opens the notification settings. */
class DialogOffNotifications(
    context: Context, description: Int, desButton: Int, isIgnorePreButton: Boolean, listener: Popup.Listener1Button?
) : DialogAlertBase(
    context, icon = R.drawable.ic_noti_off_popup, descriptionRes = description, okText = desButton,
    cancelText = R.string.close, ignoreBack = isIgnorePreButton, onOk = listener?.let { { it.onClick() } }
)
