package lib.page.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

val Context.mediaAccessScope: MediaAccessScope
    get() {
        // On API 33 and up this returns Full without checking any permission. Below 33, only
        // READ_EXTERNAL_STORAGE decides.
        if (Build.VERSION.SDK_INT >= 33) {
            return MediaAccessScope.Full
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return MediaAccessScope.Full
        }
        return MediaAccessScope.Denied
    }
