/*
 * A singleton that gives other screens one place to open the app's alert and setting dialogs. Most
 * functions build a dialog from string resource ids, show it at once, and pass the caller's
 * listener straight through. Some return the shown dialog so the caller can dismiss it later. The
 * lock-screen permission dialog is kept in a shared field so that only one can be opened through
 * this object at a time.
 */
package lib.wordbit.popup

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import lib.page.core.util.Utils
import lib.wordbit.BaseDialog
import lib.wordbit.R

@StabilityInferred(parameters = 0)
object Popup {
    /**
     * The two interfaces have the same shape but are separate types, so a listener for one dialog
     * kind cannot be passed to the other.
     */
    interface Listener1Button {
        fun onClick()
    }

    interface Listener2Button {
        fun onClick()
    }

    fun showAlert1Button(description: Int, listener: Listener1Button?) {
        DialogAlert1Button(description, listener).show()
    }

    fun showAlert2Button(description: String, listener: Listener2Button?) {
        DialogAlert2Button(description, R.string.ok, R.string.cancel, listener).show()
    }

    fun showAlert2ButtonWithIcon(icon: Int, title: Int, description: Int, listener: Listener2Button?) {
        DialogAlert2Button(icon, title, description, R.string.ok, R.string.cancel, listener).show()
    }

    fun showAlert2ButtonCustomOk(icon: Int, title: Int, description: String, okStr: Int, listener: Listener2Button?) {
        // Unlike the other two-button calls, the second button here reads "close" and the OK label
        // comes from the caller.
        DialogAlert2Button(icon, title, description, okStr, R.string.close, listener).show()
    }

    // The names other screens call these by.
    fun showConfirmDialog(description: String, listener: Listener2Button?) = showAlert2Button(description, listener)
    fun showIconDialog(icon: Int, title: Int, description: String, okStr: Int, listener: Listener2Button?) =
        showAlert2ButtonCustomOk(icon, title, description, okStr, listener)

    /**
     * This is non-null while a permission dialog opened here is tracked. It is reset to null only
     * inside the wrapper listener's onClick.
     */
    var lockScreenPermission: DialogLockScreenPermission? = null
    fun showLockScreenPermission(
        fragmentManager: FragmentManager, status: Utils.LockPermissionStatus, listener: Listener1Button
    ) {
        if (lockScreenPermission == null) {
            // The enum's position is passed rather than the enum itself, so reordering
            // LockPermissionStatus changes the value the dialog receives.
            lockScreenPermission = DialogLockScreenPermission.newInstance(status.ordinal)
            lockScreenPermission?.show(fragmentManager, "LOckScreenPermission")
            // The wrapper dismisses the dialog and clears the field before calling the caller's
            // listener, so that listener can open a new permission dialog.
            lockScreenPermission?.attachListener(object : Listener1Button {
                override fun onClick() {
                    lockScreenPermission?.dismiss()
                    lockScreenPermission = null
                    listener.onClick()
                }
            })
        }
    }

    /**
     * The dialog is returned after show so the caller can dismiss it.
     */
    fun showOffNotifications(context: Context, listener: Listener1Button): BaseDialog {
        val dialog = DialogOffNotifications(
            context, R.string.caution_noti_off, R.string.goto_setting, true, listener
        )
        dialog.show()
        return dialog
    }

    /**
     * Empty, and getInstance returns the object itself. Both exist only so callers can use an
     * instance-style API.
     */
    fun init() {}

    fun getInstance() = this

    fun showUseLockScreen(context: Context, listener: Listener1Button): BaseDialog {
        val dialog = DialogUseLockScreen(
            context, R.string.dialog_ask_use_app_ver_9, R.string.ok, true, listener
        )
        dialog.show()
        return dialog
    }

    fun showUseLockScreenDrawOverlay(context: Context, listener: Listener1Button): BaseDialog? {
        // Any Exception from building or showing the dialog yields null, so callers must check the
        // result.
        try {
            val dialog = DialogUseLockScreenDrawOverlay(
                context, R.string.dialog_ask_use_app_ver_10, R.string.goto_setting, true, listener
            )
            dialog.show()
            return dialog
        } catch (e: Exception) {
            // 암것도 안함
            return null
        }
    }

    fun showSettingIconNoti(isOn: Boolean) {
        DialogSettingIconNoti(isOn).show()
    }

    fun showQuizSkipSimpleRightNoti(isOn: Boolean) {
        DialogQuizSkipSimpleRightNoti(isOn).show()
    }
}
