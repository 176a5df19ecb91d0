// Stands in for the APS shared metrics and analytics loggers, written from ApsExternalUserIdPayload.
// Events go to the Android log.
package com.amazon.aps.shared

import android.util.Log
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import org.json.JSONObject

object ApsMetrics {
    @JvmStatic
    fun customEvent(name: String, value: String?, extra: JSONObject?) {
        Log.d("APSMetrics", "$name=$value ${extra ?: ""}")
    }
}

object APSAnalytics {
    @JvmStatic
    fun logEvent(severity: APSEventSeverity, type: APSEventType, message: String, exception: Throwable?) {
        Log.println(if (severity == APSEventSeverity.ERROR) Log.ERROR else Log.WARN, "APSAnalytics", "$type: $message ${exception ?: ""}")
    }
}
