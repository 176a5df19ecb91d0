/*
 * Works out a MediaAccessScope from the permissions the Context holds when the property is read.
 * Nothing is cached, so a grant or revoke shows on the next read.
 */
package lib.page.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

val Context.mediaAccessScope: MediaAccessScope
    get() {
        // On API 33 and up the granular media permissions decide, with user-selected access on 34+
        // reported as Partial. Below 33, only READ_EXTERNAL_STORAGE decides.
        if (Build.VERSION.SDK_INT >= 33) {
            // Only the image permission is checked for Full; no video permission is consulted.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                return MediaAccessScope.Full
            }
            // Partial is reached only when READ_MEDIA_IMAGES is not granted, so a full grant
            // always wins.
            if (Build.VERSION.SDK_INT >= 34 &&
                ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED) {
                return MediaAccessScope.Partial
            }
            return MediaAccessScope.Denied
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return MediaAccessScope.Full
        }
        return MediaAccessScope.Denied
    }
