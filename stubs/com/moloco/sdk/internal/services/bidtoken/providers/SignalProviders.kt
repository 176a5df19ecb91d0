// Stands in for the Moloco SDK bid-token signal providers, written from BidTokenProviders: each
// provider reads one group of signals; BidTokenProvidersImpl merges them into the bid token signal.
package com.moloco.sdk.internal.services.bidtoken.providers

import android.app.ActivityManager
import android.content.Context
import com.moloco.sdk.internal.ilrd.IlrdProvider
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.bidtoken.PrivacyProvider

interface SignalProvider<T> {
    fun provide(): T
}

data class BidTokenSignal(val signals: Map<String, Any?>)

abstract class MapSignalProvider : SignalProvider<Map<String, Any?>>

class SdkSignalProvider : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("sdk_version" to "3.0.0")
}

class PrivacySignalProvider(private val privacy: PrivacyProvider) : MapSignalProvider() {
    override fun provide() = privacy.privacy()
}

class ActivityManagerSignalProvider(private val manager: ActivityManager?) : MapSignalProvider() {
    override fun provide(): Map<String, Any?> {
        val info = ActivityManager.MemoryInfo().also { manager?.getMemoryInfo(it) }
        return mapOf("low_memory" to info.lowMemory, "avail_mem" to info.availMem)
    }
}

class ContextSignalProvider(private val context: Context) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("locale" to context.resources.configuration.locales[0].toLanguageTag())
}

class AppInfoSignalProvider(private val service: AppInfoService) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("bundle" to service.packageName(), "app_version" to service.versionName())
}

class DeviceInfoSignalProvider(private val service: DeviceInfoService) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("model" to service.model(), "make" to service.manufacturer(), "os_version" to service.osVersion())
}

class AudioSignalProvider(private val service: AudioService) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("muted" to service.isMuted())
}

class NetworkAndScreenSignalProvider(
    private val network: NetworkInfoService,
    private val screen: ScreenInfoService,
) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>(
        "network" to network.networkType(), "w" to screen.widthPx(), "h" to screen.heightPx(), "pxratio" to screen.density(),
    )
}

class TimeSignalProvider(private val service: TimeProviderService) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("ts" to service.currentTimeMillis())
}

class AdDataSignalProvider(private val service: AdDataService) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("session_ads" to service.sessionAdCount)
}

class IlrdSignalProvider(private val events: () -> IlrdProvider) : MapSignalProvider() {
    override fun provide() = mapOf<String, Any?>("ilrd" to events().recentEvents())
}

class BidTokenProvidersImpl(private val providers: List<SignalProvider<*>>) : BidTokenProviders {
    override fun provide(): BidTokenSignal = BidTokenSignal(
        buildMap { providers.forEach { (it.provide() as? Map<*, *>)?.forEach { (k, v) -> put(k.toString(), v) } } },
    )
}
