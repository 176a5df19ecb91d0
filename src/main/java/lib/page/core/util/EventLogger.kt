package lib.page.core.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import lib.page.core.BaseApplication2

/**
 * Analytics wrapper: every event of the app goes to Firebase Analytics through here. A failure to
 * log is swallowed, so logging never breaks the caller.
 */
object EventLogger {
    private const val TAG = "EventLogger"
    private const val PARAM_VALUE = "value"

    @JvmStatic
    @JvmOverloads
    fun sendEventLog(name: String, bundle: Bundle? = null) {
        CLog.v(TAG, "sendEventLog : $name")
        sendEvent(name, bundle ?: Bundle())
    }

    /** The value is sent as the event's "value" parameter. */
    @JvmStatic
    fun sendEventLog(name: String, value: String?) {
        sendEventLog(name, Bundle().apply { putString(PARAM_VALUE, value) })
    }

    /** Sends an event with one extra value, e.g. a count or a switch state, as "value". */
    @JvmStatic
    fun sendAddEventLog(name: String, value: Any?) {
        sendEventLog(name, value.toString())
    }

    @JvmStatic
    fun sendEvent(name: String, bundle: Bundle) {
        try {
            FirebaseAnalytics.getInstance(BaseApplication2.getAppContext2()).logEvent(name, bundle)
        } catch (e: Exception) {
            CLog.e(TAG, "log failed : $name, ${e.message}")
        }
    }

    /** Logs at once, without the debug trace of [sendEventLog]. */
    @JvmStatic
    fun sendEventDirect(name: String, bundle: Bundle) {
        sendEvent(name, bundle)
    }

    @JvmStatic
    fun setInstallRefererSource(value: String) = setUserProperty("utm_source", value)

    @JvmStatic
    fun setInstallRefererCampaign(value: String) = setUserProperty("utm_campaign", value)

    @JvmStatic
    fun setInstallRefererContent(value: String) = setUserProperty("utm_content", value)

    @JvmStatic
    fun setInstallRefererTerm(value: String) = setUserProperty("utm_term", value)

    private fun setUserProperty(name: String, value: String) {
        try {
            FirebaseAnalytics.getInstance(BaseApplication2.getAppContext2()).setUserProperty(name, value)
        } catch (e: Exception) {
            CLog.e(TAG, "user property failed : $name, ${e.message}")
        }
    }
}
