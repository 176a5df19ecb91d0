/*
 * Stores ad debugging choices in SharedPreferenceManager under fixed string keys and rebuilds them
 * into values and models the ad code can use. Flags and numbers are stored directly, while
 * key-value maps and id sets are stored as Gson JSON strings. An empty string means "not set", so
 * each loader returns an empty result when the stored string is empty or cannot be parsed. The
 * forced banner and the forced ad each have a save/clear pair that writes three keys, and a keyset
 * getter rebuilds a model from those keys. Exclusion ids are matched against keys from
 * buildTypeKeys, so saved ids must use that same format.
 */
package lib.page.core.ad

import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lib.page.core.SharedPreferenceManager
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * 광고 디버깅 설정 저장소.
 *
 * - **미리보기**: 특정 광고(type+keyset)를 강제 노출 ([getForcedAdType]/[getForcedAdKeyValues]).
 *   여기는 선택값 저장만 한다.
 * - **제외**: 배너/전면 자동 로테이션에서 특정 광고를 스킵 ([getExcludedBanner]/[getExcludedFull]).
 * - **타입 오버라이드**: AdMob 네이티브 목업 값 ([getForcedAdmobNativeMockup]).
 * - **로그**: 광고 이벤트 로그 여부 ([isLogEventsEnabled]).
 */
object DebugAdConfig {

    private val gson = Gson()
    /**
     * Parsing into a LinkedHashMap keeps the key-values in the order they appear in the stored
     * JSON.
     */
    private val stringMapType = object : TypeToken<LinkedHashMap<String, String>>() {}.type
    /**
     * The id "set" is persisted as a JSON list; loadStringSet converts it to a Set afterwards, so
     * duplicate entries collapse on load.
     */
    private val stringSetType = object : TypeToken<List<String>>() {}.type

    // ── 로그 패널 ──────────────────────────────────────────────────────────────
    private const val PREF_DEBUG_LOG_FULL_STATE = "KEY_DEBUG_LOG_FULL_STATE"
    private const val PREF_DEBUG_LOG_PANEL_HEIGHT = "KEY_DEBUG_LOG_PANEL_HEIGHT_DP"

    /**
     * Height returned by getLogPanelHeightDp when no height has been saved yet.
     */
    const val DEFAULT_LOG_PANEL_HEIGHT_DP = 180

    // ── 배경 색상 세팅 ───────────────────────────────────────────────────────────
    private const val PREF_DEBUG_TRANSLUCENT_AD_BG = "KEY_DEBUG_TRANSLUCENT_AD_BG"

    // ── 로그 개별 ENABLED ───────────────────────────────────────────────────
    private const val PREF_DEBUG_LOG_EVENTS = "KEY_DEBUG_LOG_EVENTS"

    // ── DEBUG AdMob Native ───────────────────────────────────────────────────
    private const val PREF_DEBUG_FORCE_ADMOB_NATIVE_MOCKUP = "KEY_DEBUG_FORCE_ADMOB_NATIVE_MOCKUP"

    // ── 베너 광고 Keymodel ──────────────────────────────────────────────────
    private const val PREF_DEBUG_FORCE_BANNER_TYPE = "KEY_DEBUG_FORCE_BANNER_TYPE"
    private const val PREF_DEBUG_FORCE_BANNER_KV = "KEY_DEBUG_FORCE_BANNER_KV"
    private const val PREF_DEBUG_FORCE_BANNER_UNIT = "KEY_DEBUG_FORCE_BANNER_UNIT"

    // ── 미리보기 / 제외 ───────────────────────────────────────────────────────
    private const val PREF_DEBUG_FORCE_AD_TYPE = "KEY_DEBUG_FORCE_AD_TYPE"
    private const val PREF_DEBUG_FORCE_AD_KV = "KEY_DEBUG_FORCE_AD_KV"
    private const val PREF_DEBUG_FORCE_AD_NAME = "KEY_DEBUG_FORCE_AD_NAME"

    private const val PREF_DEBUG_EXCLUDE_FULL = "KEY_DEBUG_EXCLUDE_FULL"
    private const val PREF_DEBUG_EXCLUDE_BANNER = "KEY_DEBUG_EXCLUDE_BANNER"

    // ── 베너 광고 ────────────────────────────────────────────────────────────
    fun getForcedBannerType(): String = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_BANNER_TYPE, "")
    fun getForcedBannerUnit(): String = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_BANNER_UNIT, "")

    /** 베너 강제 노출 여부 */
    fun hasForcedBanner(): Boolean = getForcedBannerType().isNotEmpty()

    /**
     * Returns an empty map when nothing is stored, when the JSON fails to parse, or when it parses
     * to null, so callers never receive null.
     */
    fun loadBannerKeyValues(): LinkedHashMap<String, String> {
        val raw = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_BANNER_KV, "")
        if (raw.isEmpty()) return LinkedHashMap()
        return runCatching { gson.fromJson<LinkedHashMap<String, String>>(raw, stringMapType) }
            .getOrNull() ?: LinkedHashMap()
    }

    /**
     * All three keys are written on every save; hasForcedBanner looks only at the type, while
     * resolveRollingAd reads only the unit, so each value takes effect independently.
     */
    fun saveForcedBanner(type: String, keyValues: Map<String, String>, unit: String) {
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_BANNER_TYPE, type)
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_BANNER_KV, gson.toJson(keyValues))
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_BANNER_UNIT, unit)
        CLog.d("AD_DEBUG", "force banner saved -> type=$type, unit=$unit, kv=$keyValues")
    }

    /**
     * Empty strings are the cleared state for all three keys, matching the empty defaults the
     * getters read back.
     */
    fun clearForcedBanner() {
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_BANNER_TYPE, "")
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_BANNER_KV, "")
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_BANNER_UNIT, "")
        CLog.d("AD_DEBUG", "force banner cleared")
    }

    /**
     * Returns null when no banner type is forced; otherwise it copies each stored key-value into
     * the keyMap of a new KeysetModel.
     */
    fun getForcedBannerKeyset(): AdData.KeysetModel? {
        val type = getForcedBannerType()
        if (type.isEmpty()) return null
        val kv = loadBannerKeyValues()
        return AdData.KeysetModel().apply {
            this.type = type
            for ((key, value) in kv) keyMap[key] = value
        }
    }

    fun isTranslucentAdBgEnabled(): Boolean =
        SharedPreferenceManager.getBoolean(PREF_DEBUG_TRANSLUCENT_AD_BG, false)

    fun saveTranslucentAdBg(enabled: Boolean) {
        SharedPreferenceManager.putBoolean(PREF_DEBUG_TRANSLUCENT_AD_BG, enabled)
    }

    fun isLogEventsEnabled(): Boolean =
        SharedPreferenceManager.getBoolean(PREF_DEBUG_LOG_EVENTS, false)

    fun saveLogEvents(enabled: Boolean) {
        SharedPreferenceManager.putBoolean(PREF_DEBUG_LOG_EVENTS, enabled)

    }

    /**
     * An empty string means no mockup value is set.
     */
    fun getForcedAdmobNativeMockup(): String = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_ADMOB_NATIVE_MOCKUP, "")

    fun saveAdmobNativeMockup(value: String) {
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_ADMOB_NATIVE_MOCKUP, value)
    }

    fun isLogFullStateEnabled(): Boolean =
        SharedPreferenceManager.getBoolean(PREF_DEBUG_LOG_FULL_STATE, false)

    fun saveLogFullState(enabled: Boolean) {
        SharedPreferenceManager.putBoolean(PREF_DEBUG_LOG_FULL_STATE, enabled)
    }

    /**
     * The value is in dp and is returned as stored, with no range check.
     */
    fun getLogPanelHeightDp(): Int =
        SharedPreferenceManager.getInt(PREF_DEBUG_LOG_PANEL_HEIGHT, DEFAULT_LOG_PANEL_HEIGHT_DP)

    fun saveLogPanelHeight(dp: Int) {
        SharedPreferenceManager.putInt(PREF_DEBUG_LOG_PANEL_HEIGHT, dp)
    }

    // ── 강제 노출 (미리보기) ──────────────────────────────────────────────────

    /** 강제 노출 중인 광고 타입 ("" 면 미사용) */
    fun getForcedAdType(): String = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_AD_TYPE, "")

    /** 강제 노출할 keyset 식별자 값 ({key:value}) */
    fun getForcedAdKeyValues(): LinkedHashMap<String, String> {
        // Same empty and parse-failure handling as loadBannerKeyValues, but reading the forced-ad
        // key.
        val raw = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_AD_KV, "")
        if (raw.isEmpty()) return LinkedHashMap()
        return runCatching { gson.fromJson<LinkedHashMap<String, String>>(raw, stringMapType) }
            .getOrNull() ?: LinkedHashMap()
    }

    /** 강제 광고 이름 */
    fun getForcedAdName(): String = SharedPreferenceManager.getString(PREF_DEBUG_FORCE_AD_NAME, "")

    /** 강제 노출 설정 저장 */
    fun saveForcedAd(type: String, keyValues: Map<String, String>, name: String) {
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_AD_TYPE, type)
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_AD_KV, gson.toJson(keyValues))
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_AD_NAME, name)
        CLog.d("AD_DEBUG", "force ad saved -> type=$type, name=$name, kv=$keyValues")
    }

    /** 강제 광고 초기화 */
    fun clearForcedAd() {
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_AD_TYPE, "")
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_AD_KV, "")
        SharedPreferenceManager.putString(PREF_DEBUG_FORCE_AD_NAME, "")
        CLog.d("AD_DEBUG", "force ad cleared")
    }

    /**
     * Returns null when no ad type is forced; otherwise it builds a keyset with isShow = true and
     * the stored type and name.
     */
    fun getForcedAdKeyset(): FirebaseOpenAdConfig.KeysetModel? {
        val type = getForcedAdType()
        if (type.isEmpty()) return null
        val kv = getForcedAdKeyValues()
        val model = FirebaseOpenAdConfig.KeysetModel().apply {
            this.type = type
            this.name = getForcedAdName()
            this.isShow = true
        }
        // keyList gets one map copied from the stored key-values; with no key-values, keyList
        // keeps the model's default.
        if (kv.isNotEmpty()) model.keyList = listOf(LinkedHashMap(kv))
        return model
    }

    // ── 제외 (자동 로테이션 필터) ─────────────────────────────────────────────

    /** "${type}:${name}" 또는 "${type}#${position}" 키로 저장됨 */
    fun getExcludedFull(): Set<String> = loadStringSet(PREF_DEBUG_EXCLUDE_FULL)
    fun getExcludedBanner(): Set<String> = loadStringSet(PREF_DEBUG_EXCLUDE_BANNER)

    /**
     * An empty set is written as "" by saveStringSet, which loadStringSet reads back as an empty
     * set.
     */
    fun saveExcludeFull(ids: Set<String>) {
        saveStringSet(PREF_DEBUG_EXCLUDE_FULL, ids)
        CLog.d("AD_DEBUG", "exclude full -> $ids")
    }

    fun saveExcludeBanner(units: Set<String>) {
        saveStringSet(PREF_DEBUG_EXCLUDE_BANNER, units)
        CLog.d("AD_DEBUG", "exclude banner -> $units")
    }

    /**
     * 베너 로테이션 항목을 고른다.
     *
     * - 강제 베너 유닛이 [rollingList] 에 있고 그 타입이 [type] 이면 강제 유닛을 반환.
     * - 아니면 [rollingList] 에서 타입이 [type] 인 첫 항목, 없으면 [type] 을 반환.
     *
     * @param type 찾을 광고 타입
     * @param rollingList 로테이션 유닛 목록
     * @param typeOf 유닛 -> 타입 변환 규칙
     */
    fun resolveRollingAd(
        type: String,
        rollingList: List<String>,
        typeOf: (String) -> String,
    ): String {
        // forceType holds the forced banner unit string, which is compared directly against
        // rollingList entries.
        val forceType = getForcedBannerUnit()

        // The forced unit wins only if it is in rollingList and typeOf maps it to the requested
        // type. Example: type "A", list ["u1","u2"], typeOf gives "A" for both, forced "u2"
        // returns "u2" rather than "u1".
        if (forceType.isNotEmpty() && rollingList.contains(forceType)){
            if (typeOf(forceType) == type){
                return forceType
            }
        }
        // Without a usable forced unit, the first unit of the requested type is returned, or the
        // type string itself when none matches.
        return rollingList.firstOrNull { typeOf(it) == type } ?: type
    }

    // ── 제외 필터 적용 ────────────────────────────────────────────────────

    /**
     * 자동 로테이션 결과([list])에서 제외 목록에 걸린 항목을 제거한 리스트를 반환.
     */
    fun filterExcluded(list: List<FirebaseOpenAdConfig.KeysetModel>): List<FirebaseOpenAdConfig.KeysetModel> {
        val exclude = getExcludedFull()
        // With no exclusions, the same list instance is returned unchanged.
        if (exclude.isEmpty()) return list
        // keys line up with list index by index, so filterIndexed looks up each item's key by its
        // position.
        val keys = buildTypeKeys(list)
        val filtered = list.filterIndexed { i, _ -> keys[i] !in exclude }
        CLog.d("AD_DEBUG", "exclude full applied -> ${list.size - filtered.size} removed, ${filtered.size} left")
        return filtered
    }

    /** typeKeys 는 {type}:{name} 또는 {type}#{num} 형식의 순번까지 지정 */
    fun buildTypeKeys(list: List<FirebaseOpenAdConfig.KeysetModel>): List<String> {
        val counts = HashMap<String, Int>()
        return list.map {
            // The per-type counter advances for every item, named or not, so a numbered key gives
            // the item's position within its type. Example: [A named "x", A unnamed, B unnamed]
            // gives ["A:x", "A#2", "B#1"].
            val count = (counts[it.type] ?: 0) + 1
            counts[it.type] = count
            // A blank or whitespace-only name falls back to the numbered form.
            if (it.name.isNotBlank()) {
                "${it.type}:${it.name}"
            } else {
                "${it.type}#$count"
            }
        }
    }

    // ── 일반 저장/로드 ────────────────────────────────────────────────────────

    private fun loadStringSet(key: String): Set<String> {
        val raw = SharedPreferenceManager.getString(key, "")
        if (raw.isEmpty()) return emptySet()
        // A parse failure or a JSON null yields an empty set instead of throwing.
        return runCatching { gson.fromJson<List<String>>(raw, stringSetType)?.toSet() }
            .getOrNull() ?: emptySet()
    }

    private fun saveStringSet(key: String, values: Set<String>) {
        // An empty set is stored as "" rather than "[]", keeping the empty-string convention for
        // "not set".
        SharedPreferenceManager.putString(key, if (values.isEmpty()) "" else gson.toJson(values.toList()))
    }

    /** 루트뷰 전체를 재귀 순회하며 배경 alpha 50% 적용 */
    fun applyTranslucentBg(root: View) {
        // The flag is read again on each call, including each recursive call, and does nothing
        // when it is off.
        if (!isTranslucentAdBgEnabled()) return
        // mutate() gives this view's drawable its own state, so the alpha change does not spread
        // to other views sharing the same drawable. 128 of 255 is about half opacity, and views
        // without a background are skipped.
        root.background?.mutate()?.alpha = 128
        if (root is ViewGroup) {
            // Recurses depth-first into every child, so nested backgrounds at all levels are
            // dimmed.
            for (i in 0 until root.childCount) applyTranslucentBg(root.getChildAt(i))
        }
    }
}
