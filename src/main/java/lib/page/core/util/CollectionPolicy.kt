/*
 * Decides once per process whether crash and analytics data may be collected. It combines the
 * app's debuggable flag with checks for a Test Lab setting, a user test harness and certain
 * scanner devices. of() computes these flags and caches the result, and current() calls of() with
 * the application context.
 */
package lib.page.core.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import lib.page.core.BaseApplication2

class CollectionPolicy private constructor(
    val debuggable: Boolean,
    val testLab: Boolean,
    val testHarness: Boolean,
    val scanner: Boolean,
) {
    /**
     * True if any of the three automated-environment checks matched. The debuggable flag is not
     * part of this check.
     */
    val bot: Boolean get() = testLab || testHarness || scanner
    /**
     * Collection needs a non-debuggable build and no bot match. For example, a release build
     * running in Test Lab gets false.
     */
    val collect: Boolean get() = !debuggable && !bot

    companion object {
        @Volatile private var cached: CollectionPolicy? = null

        @JvmStatic
        fun of(context: Context): CollectionPolicy = cached ?: run {
            val d = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // If reading the setting fails, the device counts as not in Test Lab instead of
            // throwing.
            val lab = runCatching {
                Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
            }.getOrDefault(false)
            // The harness check is only made from Q on, so older SDKs always report false.
            val harness = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    ActivityManager.isRunningInUserTestHarness()
            val model = Build.MODEL.orEmpty()
            val abi = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()
            val scanner = (model == "OnePlus8Pro" && abi.startsWith("x86")) ||
                    (model == "Nexus 5X" && Build.VERSION.SDK_INT > 27)
            CollectionPolicy(d, lab, harness, scanner).also { cached = it }
        }

        @JvmStatic
        fun current(): CollectionPolicy =
            of(BaseApplication2.getAppContext())

        // 기기 모델·ABI·SDK 버전만으로 스캐너 기기 여부를 판별한다
        @JvmStatic
        fun isScannerDevice(model: String, primaryAbi: String, sdkInt: Int): Boolean =
            (model == "OnePlus8Pro" && primaryAbi.startsWith("x86")) ||
                (model == "Nexus 5X" && sdkInt > 27)
    }
}
