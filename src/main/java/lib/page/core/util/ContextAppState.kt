/*
 * Context extensions that tell whether this app's process lacks foreground importance according to
 * ActivityManager, and whether a package is installed according to PackageManager.
 */
package lib.page.core.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * BaseLockScreenReceiver
 *
 *
 */

@Suppress("DEPRECATION")
fun Context.isBackground(): Boolean {
    try {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = activityManager.runningAppProcesses
        for (i in procInfos.indices) {
            if (procInfos[i].processName == packageName) {
                return ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND != procInfos[i].importance
            }
        }
        // A missing entry for this package counts as background; any exception falls through to
        // false, meaning foreground.
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * 설치여부 확인
 *
 * @param packageName 패키지명
 *
 * @return 설치:true, 미설치:false
 */
fun Context.isInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
