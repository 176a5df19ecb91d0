package lib.page.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * How much of the device's images the app may read: all of them, only those the user picked
 * (Android 14 and up), or none.
 */
fun Context.getMediaAccessScope(): MediaAccessScope = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isGranted(Manifest.permission.READ_MEDIA_IMAGES) -> MediaAccessScope.Full
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) -> MediaAccessScope.Partial
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) -> MediaAccessScope.Full
    else -> MediaAccessScope.Denied
}

/** Read at each use, so a permission granted later counts. */
val Context.hasCameraPermission: Boolean
    get() = isGranted(Manifest.permission.CAMERA)
