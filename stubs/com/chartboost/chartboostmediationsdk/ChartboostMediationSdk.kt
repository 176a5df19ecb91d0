// Stands in for the Chartboost Mediation SDK entry point, written from its callers in this SDK
// fragment and from ChartboostCore (which starts it as the "chartboost_mediation" module).
package com.chartboost.chartboostmediationsdk

import android.content.Context
import com.chartboost.chartboostmediationsdk.controllers.AdController
import com.chartboost.chartboostmediationsdk.controllers.PartnerController
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import org.json.JSONObject

object ChartboostMediationSdk {
    class ChartboostMediationInternal {
        var appId: String = ""
        var testMode: Boolean = false
        var adController: AdController? = null
    }

    const val VERSION = "5.0.0"

    val chartboostMediationInternal = ChartboostMediationInternal()

    @JvmStatic
    fun getVersion(): String = VERSION

    /** The module through which Chartboost Core starts mediation. */
    val coreModule: Module = object : Module {
        override val moduleId: String = "chartboost_mediation"
        override val moduleVersion: String = VERSION

        override suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration): Result<Unit> {
            chartboostMediationInternal.appId = moduleConfiguration.chartboostApplicationIdentifier
            if (chartboostMediationInternal.adController == null) {
                chartboostMediationInternal.adController = AdController(PartnerController())
            }
            return Result.success(Unit)
        }

        override fun updateCredentials(context: Context, credentials: JSONObject) {}
    }
}
