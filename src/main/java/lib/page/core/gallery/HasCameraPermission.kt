/*
 * Exposes the Context's camera-permission check as a property, re-read on every access.
 */
package lib.page.core.gallery

import android.content.Context
import lib.page.core.util.hasCameraPermission

class HasCameraPermission(private val context: Context) {
    val hasCameraPermission
        get() = context.hasCameraPermission
}
