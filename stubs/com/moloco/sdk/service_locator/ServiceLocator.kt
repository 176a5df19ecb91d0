// Stands in for the Moloco SDK service locator, written from BidTokenProviders: it hands out the
// platform services once the app context is set with init.
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import android.media.AudioManager
import com.moloco.sdk.internal.ilrd.IlrdService
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.TimeProviderService

object ServiceLocator {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    val context: Context
        get() = appContext ?: error("Moloco SDK is not initialized")

    object SystemModule {
        val activityManager: ActivityManager?
            get() = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val audioService: AudioService
            get() = AudioService(context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
    }

    object AppModule {
        val appInfoService: AppInfoService
            get() = AppInfoService(context)
    }

    object ServicesModule {
        val deviceInfoService = DeviceInfoService()
        val networkInfoService: NetworkInfoService
            get() = NetworkInfoService(context)
        val screenInfoService: ScreenInfoService
            get() = ScreenInfoService(context)
        val timeProviderService = TimeProviderService()
        val adDataService = AdDataService()
    }

    object IlrdModule {
        val ilrdService = IlrdService()
    }
}
