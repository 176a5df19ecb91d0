// Stands in for the Moloco SDK device and app services, written from BidTokenProviders: each
// reads one kind of information from the platform.
package com.moloco.sdk.internal.services

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build

class AppInfoService(private val context: Context) {
    fun packageName(): String = context.packageName
    fun versionName(): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
}

class DeviceInfoService {
    fun model(): String = Build.MODEL
    fun manufacturer(): String = Build.MANUFACTURER
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""
}

class AudioService(private val audioManager: AudioManager?) {
    fun isMuted(): Boolean = audioManager?.let { it.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 } ?: false
}

class NetworkInfoService(private val context: Context) {
    @Suppress("DEPRECATION")
    fun networkType(): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo ?: return "none"
        return if (info.type == ConnectivityManager.TYPE_WIFI) "wifi" else "cellular"
    }
}

class ScreenInfoService(private val context: Context) {
    fun widthPx(): Int = context.resources.displayMetrics.widthPixels
    fun heightPx(): Int = context.resources.displayMetrics.heightPixels
    fun density(): Float = context.resources.displayMetrics.density
}

class TimeProviderService {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}

class AdDataService {
    /** Ads shown this session, by the SDK's own count. */
    var sessionAdCount: Int = 0
}
