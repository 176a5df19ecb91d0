/*
 * Holds the rectangle ad CMS data as a process-wide singleton, restored from preferences the first
 * time it is used. startFetch downloads the data for "<key>_rect" on a background thread, saves
 * the raw JSON and publishes it through setAdData. It then schedules itself again on the main
 * handler after "cms_rect_update_term" minutes, until stopFetch ends the cycle. RectAdManager
 * reads units() and the keyset from here to choose rectangle networks.
 */
package lib.page.core.ad.rectangle

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.AdCmsVersionResolver
import lib.page.core.ad.BannerIdHandler
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * Rectangle configuration: the ad CMS data of the rectangle units, fetched by key and fetched
 * again every "cms_rect_update_term" minutes until stopFetch.
 */
class RectAdIdHandler private constructor() {
    companion object {
        private const val PREF_RECT_AD_DATA = "KEY_RECT_AD_DATA"
        /**
         * The first getInstance call builds the instance and loads the saved JSON before returning
         * it.
         */
        private val shared by lazy { RectAdIdHandler().also { it.restore() } }

        @JvmStatic
        fun getInstance(): RectAdIdHandler = shared
    }

    /**
     * Volatile because the fetch thread writes this field while the main thread reads it.
     */
    @Volatile
    var adData: AdData = AdData()
        private set
    private val handler = Handler(Looper.getMainLooper())
    private var fetchKey: String? = null
    /**
     * Re-runs startFetch with the latest key. After stopFetch the key is null, so the runnable
     * does nothing.
     */
    private val refetch = Runnable { fetchKey?.let { startFetch(it) } }

    private fun restore() {
        // Empty or unreadable stored JSON leaves the default AdData, and any error is swallowed.
        runCatching {
            val json = SharedPreferenceManager.getString(PREF_RECT_AD_DATA, "")
            if (!json.isNullOrEmpty()) setAdData(Gson().fromJson(json, AdData::class.java))
        }
    }

    fun setAdData(data: AdData?) {
        data ?: return
        // The version resolver runs on the data before it replaces the current data.
        AdCmsVersionResolver.resolveForCurrentVersion(data)
        adData = data
    }

    /** Units in waterfall order, as the "ad" string lists those the keyset holds. */
    fun units(): List<String> =
        adData.ad?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() && adData.keyset?.containsKey(it) == true }
            ?: emptyList()

    /** True when the unit has a keyset switched on. */
    fun isEnabled(unitId: String?): Boolean = unitId != null && adData.keyset?.get(unitId)?.use == true

    fun startFetch(key: String) {
        fetchKey = key
        // Removes any earlier scheduled refetch, so only one stays pending.
        handler.removeCallbacks(refetch)
        Thread {
            try {
                val url = BannerIdHandler.dataUrl(BaseApplication2.getAppContext2(), key + "_rect")
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                // Connect and read each time out after 5 s. The connection is closed even when the
                // read throws.
                val body = try { conn.inputStream.bufferedReader().use { it.readText() } } finally { conn.disconnect() }
                val data = Gson().fromJson(body, AdData::class.java)
                // The data is saved and published only when parsing gives a non-null result. A
                // failed fetch keeps the previous data.
                if (data != null) {
                    SharedPreferenceManager.putString(PREF_RECT_AD_DATA, body)
                    setAdData(data)
                }
            } catch (e: Exception) {
                CLog.e("RectAdIdHandler", "rect data fetch fail: ${e.message}")
            }
        }.start()
        // The default is 1440 minutes. For example, 30 gives 30 * 60000 = 1,800,000 ms. The
        // refetch is scheduled at once, whatever the fetch's outcome.
        val minutes = SharedPreferenceManager.getInt("cms_rect_update_term", 1440)
        handler.postDelayed(refetch, minutes * 60_000L)
    }

    fun stopFetch() {
        fetchKey = null
        handler.removeCallbacks(refetch)
    }
}
