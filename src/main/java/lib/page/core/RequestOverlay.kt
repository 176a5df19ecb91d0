/*
 * Starts either the activity named by requestClassName or the top activity's class, carrying the
 * permission request list. Unlike the notification request, it always adds CLEAR_TOP and sends no
 * class-name extra.
 */
package lib.page.core

import android.content.Intent
import java.util.ArrayList
import lib.page.core.util.CLog

internal suspend fun BaseActivity2.requestOverlay(newTask: Boolean, list: ArrayList<*>) {

    val intent = if (requestClassName.isNotBlank()) {
        CLog.e("requestClassName : $requestClassName")
        Intent(this, Class.forName(requestClassName))
    } else {
        CLog.e("requestClassName empty : ${BaseApplication2.getTopActivity()::class}")
        Intent(this, BaseApplication2.getTopActivity().javaClass)
    }
    if (newTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
    // CLEAR_TOP finishes every activity above an existing instance of the target, which leaves
    // that instance on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)


    intent.putExtra("PERMISSION_REQUEST_LIST", list)
    startActivity(intent)
}
