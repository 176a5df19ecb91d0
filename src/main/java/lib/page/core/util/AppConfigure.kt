package lib.page.core.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Firebase Remote Config 의 `app_configure` JSON 키 통합 reader.
 *
 * 사용 예:
 *   AppConfigure.getBoolean("show_news_brief", default = false)
 *   AppConfigure.getLong("x_some_long", default = 0L)
 */
object AppConfigure {

    private const val KEY = "app_configure"

    /** 기본 FirebaseRemoteConfig 인스턴스의 app_configure JSON 전체. */
    fun get(): JSONObject? = get(FirebaseRemoteConfig.getInstance())

    fun getBoolean(key: String, default: Boolean = false): Boolean =
        get()?.optBoolean(key, default) ?: default

    fun getLong(key: String, default: Long = 0L): Long =
        get()?.optLong(key, default) ?: default

    fun getString(key: String, default: String = ""): String =
        get()?.optString(key, default) ?: default

    /** app_configure.show_news_brief - 뉴스 브리프 UI 노출 토글. */
    fun showNewsBrief(): Boolean = getBoolean("show_news_brief", false)

    /** app_configure JSON 전체. 값이 비었거나 파싱에 실패하면 null. */
    fun get(remoteConfig: FirebaseRemoteConfig): JSONObject? {
        // The JSON is fetched and parsed again on every call. Malformed JSON becomes null, so
        // every getter falls back to its default.
        return runCatching {
            val raw = remoteConfig.getString(KEY)
            // An unset key reads as "" and yields null without being parsed.
            if (raw.isNotEmpty()) JSONObject(raw) else null
        }.getOrNull()
    }

    fun getBoolean(remoteConfig: FirebaseRemoteConfig, key: String, default: Boolean = false): Boolean =
        get(remoteConfig)?.optBoolean(key, default) ?: default

    fun getString(remoteConfig: FirebaseRemoteConfig, key: String, default: String = ""): String =
        get(remoteConfig)?.optString(key, default) ?: default
}
