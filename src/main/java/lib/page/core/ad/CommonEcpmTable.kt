package lib.page.core.ad

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

import org.json.JSONObject

/**
 * 서버에서 관리하는 공용 eCPM 테이블.
 * 모든 앱에서 eCPM 데이터가 없는 유닛에 fallback 값으로 사용됨.
 *
 * 앱별 keyset(다운로드한 keyset JSON)에 eCPM 데이터가 있으면 그것 우선,
 * 없으면 이 공용 테이블에서 가져옴.
 */
object CommonEcpmTable {

    /**
     * Volatile because the table is written on an IO thread and read on the main thread during
     * injection.
     */
    @Volatile
    private var ecpmJson: JSONObject? = null

    @Volatile
    private var isFetching = false

    private val defaultJson by lazy {
        JSONObject("""{"admob_n_v2": 2.5, "exelbid_n": "0.8", "adpopcorn_n": 1.2}""")
    }

    /**
     * 서버에서 공용 eCPM 테이블 다운로드.
     * 한 번 다운로드에 성공하면 다시 받지 않음.
     */
    fun loadEcpmTable() {
        // SharedPreferences 캐시 먼저 확인
        if (ecpmJson == null) {
            try {
                // The cached copy is loaded before any network call, so lookups have values even
                // when the fetch fails or never runs.
                val cached = SharedPreferenceManager.getString("common_ecpm_json", "")
                if (cached.isNotEmpty()) {
                    ecpmJson = JSONObject(cached)
                }
            } catch (_: Throwable) {}
        }

        // A success leaves this flag set, so later calls only reload the cache; only a failure
        // clears it for a retry.
        if (isFetching) return
        isFetching = true

        try {
            val url = URL(BannerIdHandler.dataUrl(BaseApplication2.getAppContext2(), "common_ecpm"))

            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000

            // An error status makes the stream read throw, which lands in the catch and allows a
            // retry.
            val body = try {
                BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { it.readText() }
            } finally {
                conn.disconnect()
            }

            // The body is parsed before it is saved, so text that is not valid JSON is never
            // cached.
            ecpmJson = JSONObject(body)
            SharedPreferenceManager.putString2("common_ecpm_json", body)

            CLog.d("PANGLE_BOOST",
                "common_ecpm loaded (${ecpmJson?.length() ?: 0} types)")
        } catch (e: Throwable) {
            CLog.d("PANGLE_BOOST", "common_ecpm fetch fail: ${e.message}")
            isFetching = false // 실패하면 재시도 가능
        }
    }

    /**
     * 광고 type으로 공용 eCPM 값 조회.
     * @param type 광고 type ("admob_n_v2", "adpopcorn_n" 등)
     * @return eCPM 값 (없으면 null)
     */
    fun getEcpm(type: String?): Double? {
        if (type.isNullOrBlank()) return null
        val json = ecpmJson ?: return null
        return try {
            // Values may be JSON numbers or strings: 2.5 and "0.8" both parse, while non-numeric
            // text gives null.
            json.opt(type)?.toString()?.toDoubleOrNull()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * keyset 유닛에서 eCPM_USD가 없는 경우 공용 테이블 값으로 채움.
     *
     * @param keysetModels keyset map
     */
    fun injectEcpm(keysetModels: HashMap<String, AdData.KeysetModel>) {
        var patchCount = 0
        for (model in keysetModels.values) {
            // A failing model is skipped without stopping the rest.
            try {
                val interstitialMap = model.resolveKeys() ?: continue
                val eCpm = interstitialMap["eCPM_USD"]
                // Only missing or blank values are filled; an existing eCPM_USD is never
                // overwritten.
                if (eCpm.isNullOrBlank()) {
                    val commonEcpm = getEcpm(model.type)
                    if (commonEcpm != null) {
                        interstitialMap["eCPM_USD"] = commonEcpm.toString()
                        patchCount++
                    }
                }
            } catch (_: Throwable) {}
        }
        if (patchCount > 0) {
            CLog.d("PANGLE_BOOST",
                "common_ecpm injected into $patchCount units")
        }
    }

    /**
     * 백그라운드에서 eCPM 테이블 다운로드 후 메인 스레드에서 keyset에 주입.
     */
    @JvmStatic
    fun fetchAndInject(adsDataModel: AdData?) {
        val keyset = adsDataModel?.keyset ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loadEcpmTable()
                // Injection runs even after a failed fetch, using whatever cached table exists.
                withContext(Dispatchers.Main) {
                    injectEcpm(keyset)
                }
            } catch (e: Throwable) {
                CLog.d("PANGLE_BOOST", "common_ecpm inject fail: ${e.message}")
            }
        }
    }
}
