/*
 * Adds the module's identifier and version to the timing and exception data of the base result,
 * and includes both in its JSON and string output.
 */
package com.chartboost.core.initialization

import com.chartboost.core.ChartboostCoreResult
import com.chartboost.core.error.ChartboostCoreException
import org.json.JSONObject

/** A [ChartboostCoreResult] that holds meta-information for module initialization. */
public open class ModuleInitializationResult(
    override val start: Long,
    override val end: Long,
    override val duration: Long,
    override val exception: ChartboostCoreException?,
    public val moduleId: String,
    public val moduleVersion: String
) : ChartboostCoreResult(start, end, duration, exception) {
    /**
     * Builds on the parent's JSON object and adds the two module keys to it; JSONObject.put
     * replaces any existing value under the same key.
     */
    override fun toJson(): JSONObject = super.toJson().apply {
        put("moduleId", moduleId)
        put("moduleVersion", moduleVersion)
    }

    /**
     * Puts the parent's text first and then the module fields, separated by a comma.
     */
    override fun toString(): String = "${super.toString()}, ChartboostCoreModuleInitializationResult(" +
            "moduleId=$moduleId, " +
            "moduleVersion=$moduleVersion" +
            ")"
}
