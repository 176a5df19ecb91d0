/*
 * Starts ChartboostCore with two modules, one of them listed in the SdkConfiguration's skip set.
 * The test collects every ModuleInitializationResult its observer hears once the main looper has
 * run. ChartboostCoreModule and a chartboost_mediation module must each be reported once, without
 * exception, and the skipped module not at all. The first result's JSON must carry that module's
 * id and version.
 */
package com.chartboost.core

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import com.chartboost.core.initialization.ModuleInitializationResult
import com.chartboost.core.initialization.ModuleObserver
import com.chartboost.core.initialization.SdkConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Chartboost Core start-up as ChartboostInterstitial runs it: an SdkConfiguration with its modules,
 * and a ModuleObserver that hears each module's ModuleInitializationResult.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartboostCoreInitTest {

    @Test
    fun initReportsEachModuleOnceAndLeavesSkippedModulesOut() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Its initialize returns a failure, so a result for it, or an exception on any result,
        // would break the asserts.
        val skipped = object : Module {
            override val moduleId = "skipped_module"
            override val moduleVersion = "0"
            override suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration) =
                Result.failure<Unit>(IllegalStateException("must not run"))
            override fun updateCredentials(context: Context, credentials: JSONObject) {}
        }
        val results = mutableListOf<ModuleInitializationResult>()

        ChartboostCore.initializeSdk(
            context,
            SdkConfiguration("test-app", listOf(ChartboostCoreModule(), skipped), setOf("skipped_module")),
            object : ModuleObserver {
                override fun onModuleInitializationCompleted(result: ModuleInitializationResult) {
                    results.add(result)
                }
            },
        )
        // Runs everything queued on the main looper before the results are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The comparison is exact: the order matters, and the skipped module's id must not appear.
        assertEquals(listOf("ChartboostCoreModule", "chartboost_mediation"), results.map { it.moduleId })
        results.forEach { assertNull(it.exception) }
        val json = results[0].toJson()
        assertEquals("ChartboostCoreModule", json.getString("moduleId"))
        assertEquals("1.1.0", json.getString("moduleVersion"))
    }
}
