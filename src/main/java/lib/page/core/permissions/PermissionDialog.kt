package lib.page.core.permissions

import android.app.Activity
import android.app.Dialog

import lib.page.core.BaseApplication2

/**
 * Base of the permission prompt dialogs. It opens over the given activity (by default the top
 * one) and passes the answer to its listener.
 */
open class PermissionDialog(
    private val activity: Activity? = BaseApplication2.getTopActivity(),
    private val listener: DialogListener? = null
) : Dialog(activity ?: BaseApplication2.getAppContext2()) {

    interface DialogListener {
        fun onAccepted()
        fun onRejected()
        fun onGranted()
        fun onDenied()
    }

    fun dialogListener(): DialogListener? = listener

    fun currentActivity(): Activity? = activity
}
