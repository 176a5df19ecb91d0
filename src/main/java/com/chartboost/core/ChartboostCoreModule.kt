/*
 * Provides a Module whose identity comes from constructor parameters and whose initialization
 * performs no work.
 */
package com.chartboost.core

import android.content.Context
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import org.json.JSONObject

/**
 * Callers may pass their own identifier and version in place of the fixed defaults.
 */
class ChartboostCoreModule(
    override val moduleId: String = "ChartboostCoreModule",
    override val moduleVersion: String = "1.1.0",
) : Module {
    override suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration): Result<Unit> {
        // Succeeds at once without reading the context or configuration.
        return Result.success(Unit)
    }

    override fun updateCredentials(context: Context, credentials: JSONObject) {
    }
}
