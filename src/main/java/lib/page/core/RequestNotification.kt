/*
 * Starts an activity that carries the permission request list. The target is the class named by
 * requestClassName when that name is not blank; otherwise it is the class of the current top
 * activity.
 */
package lib.page.core

import android.content.Intent
import java.util.ArrayList
import lib.page.core.util.CLog

private suspend fun BaseActivity2.requestNotification(newTask: Boolean, list: ArrayList<*>) {
    CLog.e("Start MainActivity : $requestClassName")
    val intent = if (requestClassName.isNotBlank()) {
        // Class.forName throws if requestClassName does not name a class that can be loaded.
        Intent(this, Class.forName(requestClassName))
    } else {
        CLog.e("BaseApplication2.getMainClass() : ${BaseApplication2.getTopActivity().javaClass}")
        Intent(this, BaseApplication2.getTopActivity().javaClass)
    }
    if (newTask) {
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }


    intent.putExtra("PERMISSION_REQUEST_LIST", list)
    intent.putExtra("REQUEST_CLASS_NAME", requestClassName)
    startActivity(intent)
}
