package lib.page.core.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Some device makers keep apps from starting in the background until the user allows it on a
 * settings screen of their own. This finds that screen on the device and opens it.
 */
class AutoStartPermissionHelper private constructor() {

    /** True when the device has one of the makers' auto-start screens. */
    fun isAutoStartPermissionAvailable(context: Context): Boolean = findScreen(context) != null

    /** Opens the auto-start screen; false when the device has none or it cannot be opened. */
    fun getAutoStartPermission(context: Context): Boolean {
        val component = findScreen(context) ?: return false
        return try {
            context.startActivity(Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            CLog.e("AutoStart", "cannot open ${component.flattenToShortString()}: ${e.message}")
            false
        }
    }

    private fun findScreen(context: Context): ComponentName? = SCREENS.firstOrNull { component ->
        val intent = Intent().setComponent(component)
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }

    companion object {
        private val SCREENS = listOf(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
            ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
        )

        @Volatile
        private var INSTANCE: AutoStartPermissionHelper? = null

        @JvmStatic
        fun getInstance(): AutoStartPermissionHelper =
            INSTANCE ?: synchronized(this) { INSTANCE ?: AutoStartPermissionHelper().also { INSTANCE = it } }
    }
}
