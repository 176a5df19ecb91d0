// Stands in for the Chartboost Core SDK entry point (initializeSdk, getAnalyticsEnvironment),
// written from ChartboostInterstitial and ChartboostMediationHeaderMap. Initialization runs each
// configured module and the mediation module, and reports each one to the observer on the main thread.
package com.chartboost.core

import android.content.Context
import android.os.Build
import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.core.error.ChartboostCoreError
import com.chartboost.core.error.ChartboostCoreException
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import com.chartboost.core.initialization.ModuleInitializationResult
import com.chartboost.core.initialization.ModuleObserver
import com.chartboost.core.initialization.SdkConfiguration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChartboostCore {
    class AnalyticsEnvironment internal constructor() {
        val appSessionIdentifier: String? = UUID.randomUUID().toString()
        val osName: String = "Android"
        val osVersion: String = Build.VERSION.RELEASE ?: ""
    }

    private val analyticsEnvironment = AnalyticsEnvironment()
    private val results = mutableMapOf<String, ModuleInitializationResult>()

    @JvmStatic
    fun getAnalyticsEnvironment(): AnalyticsEnvironment = analyticsEnvironment

    @JvmStatic
    fun initializeSdk(context: Context, sdkConfiguration: SdkConfiguration, moduleObserver: ModuleObserver?) {
        val appContext = context.applicationContext ?: context
        val modules = (sdkConfiguration.modules + ChartboostMediationSdk.coreModule)
            .filter { it.moduleId !in sdkConfiguration.skippedModuleIdentifiers }
        CoroutineScope(Dispatchers.Main).launch {
            for (module in modules) {
                val result = results[module.moduleId]
                    ?: initializeModule(appContext, module, sdkConfiguration.chartboostApplicationIdentifier)
                        .also { if (it.exception == null) results[module.moduleId] = it }
                moduleObserver?.onModuleInitializationCompleted(result)
            }
        }
    }

    private suspend fun initializeModule(context: Context, module: Module, appId: String): ModuleInitializationResult {
        val start = System.currentTimeMillis()
        val outcome = try {
            module.initialize(context, ModuleConfiguration(appId))
        } catch (e: Exception) {
            Result.failure(e)
        }
        val end = System.currentTimeMillis()
        val exception = outcome.exceptionOrNull()?.let {
            it as? ChartboostCoreException ?: ChartboostCoreException(ChartboostCoreError.InitializationError.Exception)
        }
        return ModuleInitializationResult(start, end, end - start, exception, module.moduleId, module.moduleVersion)
    }
}
