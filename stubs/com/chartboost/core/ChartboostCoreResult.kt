// Stands in for Chartboost Core's result base class, written from ModuleInitializationResult and
// SdkInitializationResult, which extend it.
package com.chartboost.core

import com.chartboost.core.error.ChartboostCoreException
import org.json.JSONObject

public open class ChartboostCoreResult(
    public open val start: Long,
    public open val end: Long,
    public open val duration: Long,
    public open val exception: ChartboostCoreException?,
) {
    public open fun toJson(): JSONObject = JSONObject().apply {
        put("start", start)
        put("end", end)
        put("duration", duration)
        exception?.let { put("exception", it.error.message) }
    }

    override fun toString(): String =
        "ChartboostCoreResult(start=$start, end=$end, duration=$duration, exception=$exception)"
}
