// Stand-in for the Kakao AdFit SDK's viewability helper (com.kakao.adfit.ui.util.ViewabilityUtils).
package com.kakao.adfit.ui.util

import android.app.Activity

object ViewabilityUtils {
    fun isActivityStarted(activity: Activity): Boolean =
        !activity.isFinishing && activity.window?.decorView?.isShown == true
}
