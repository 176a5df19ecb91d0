package lib.page.core.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager

/**
 * Device and permission checks shared by the app.
 */
object Utils {
    /** Set once the one-time permission request (overlay/notification onboarding) was made. */
    const val CONST_ONETIME_REQUEST_DONE = "CONST_ONETIME_REQUEST_DONE"
    /** Set once the one-time location permission request was made. */
    const val CONST_ONETIME_LOCATION_REQUEST_DONE = "CONST_ONETIME_LOCATION_REQUEST_DONE"

    /** Which extra lock-screen steps a device maker needs; compared by ordinal. */
    enum class LockPermissionStatus {
        STATUS_TUTORIAL,
        STATUS_XIAOMI_OS,
        STATUS_HUAWEI_OS,
    }

    @JvmStatic
    fun hasOverlay(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Notifications are allowed (on API 33+ this includes the POST_NOTIFICATIONS grant). */
    @JvmStatic
    fun hasNotiPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Overlay and notifications, the two permissions the lock screen needs, are both granted. */
    @JvmStatic
    fun isRequirePermissionOK(context: Context): Boolean = hasOverlay(context) && hasNotiPermission(context)

    /** A low-RAM (Android Go) device. */
    @JvmStatic
    fun checkAndroidGo(): Boolean {
        val am = BaseApplication2.getAppContext2().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.isLowRamDevice
    }

    @JvmStatic
    fun isBatterySaveMode(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    @JvmStatic
    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    /** Makers whose systems hold back lock screens until extra settings are granted. */
    @JvmStatic
    fun isLockPermissionRequired(): Boolean = lockPermissionStatus() != LockPermissionStatus.STATUS_TUTORIAL

    @JvmStatic
    fun lockPermissionStatus(): LockPermissionStatus = when (Build.MANUFACTURER.lowercase()) {
        "xiaomi", "redmi", "poco" -> LockPermissionStatus.STATUS_XIAOMI_OS
        "huawei", "honor" -> LockPermissionStatus.STATUS_HUAWEI_OS
        else -> LockPermissionStatus.STATUS_TUTORIAL
    }

    /** Opens MIUI's per-app permission editor, or the app's details page elsewhere. */
    @JvmStatic
    fun goToXiaomiPermissions(context: Context) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** Same flag the tutorial screen sets when it is finished. */
    @JvmStatic
    fun setSawTutorial() {
        SharedPreferenceManager.putBoolean2("tutorial_complete", true)
    }

    /**
     * Draws [text] centred on the drawable [resId] (sized to the text plus padding) and returns the
     * bitmap, or null when the drawable cannot be loaded. [textSize] is in pixels.
     */
    @JvmStatic
    fun writeOnVectorDrawable(resId: Int, text: String, textSize: Int): Bitmap? {
        val context = BaseApplication2.getAppContext2()
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize.toFloat()
            color = android.graphics.Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        val padding = textSize / 2
        val width = paint.measureText(text).toInt() + padding * 2
        val height = (paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt() + padding
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val baseline = canvas.height / 2f - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
        canvas.drawText(text, canvas.width / 2f, baseline, paint)
        return bitmap
    }
}
