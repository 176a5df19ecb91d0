/*
 * Reads app-level facts through BaseApplication2: the version name and code from the package
 * manager, the package name and the current activity. getUserAge is an open hook that subclasses
 * may override; it returns null here.
 */
package lib.page.core

import android.app.Activity
import android.content.pm.PackageManager
import lib.page.core.util.ToastUtil2

open class BaseAppManager {

    val versionName: String
        get() {
            try {
                val context = BaseApplication2.getAppContext2()
                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // A failed package lookup yields an empty name, and versionCode yields 0 the same
                // way.
                return ""
            }
        }

    val versionCode: Int
        get() {
            try {
                val context = BaseApplication2.getAppContext2()
                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                return 0
            }
        }

    val topActivity: Activity?
        get() = BaseApplication2.getCurrentActivity()

    var activity: Activity? = null
        get() = field

    val packageName: String
        get() = BaseApplication2.getAppContext2().packageName

    /** The user's age in years; null while the app does not know it. */
    open fun getUserAge(): Int? = null


    /**
     * Stores the activity that BaseApplication2 reports as current and points ToastUtil2 at that
     * same activity.
     */
    fun updateActivity(activity: Activity) {
        this.activity = BaseApplication2.getCurrentActivity()
        ToastUtil2.setContext(BaseApplication2.getCurrentActivity())
    }

}
