/*
 * Gson models for ad and weather settings read from JSON. The outer config holds open-ad flags,
 * two MultiUnit groups and weather sample fields; each MultiUnit maps names to KeysetModel
 * entries. A keyset's "key" arrives either as a single string or as a list of objects, so
 * KeysetModel keeps it untyped and keySet normalises it into a cached name-to-id map on first
 * read. Field initialisers supply the values used when a JSON key is absent, and two of them read
 * BaseApplication2 when an instance is created.
 */
package lib.page.core.util

import com.google.gson.annotations.SerializedName
import lib.page.core.BaseApplication2
import lib.page.core.R

class FirebaseOpenAdConfig {

    class KeysetModel {
        @SerializedName("type")
        var type = ""

        @SerializedName("name")
        var name = ""

        @SerializedName("ad_size")
        var adSize = ""

        @SerializedName("duration")
        var duration = 5_000L

        @SerializedName("is_show")
        var isShow = false

        /**
         * Typed Any? because Gson turns a JSON string into String and an array of objects into a
         * List of maps; keySet reads only those two shapes and ignores anything else.
         */
        @SerializedName("key")
        var keyList: Any? = null

        @SerializedName("per_action")
        var perAction = false

        @SerializedName("act_resume")
        var actResume = false

        @SerializedName("count")
        var count = 0

        @SerializedName("mediation")
        var mediation : Int = 1

        /**
         * Cache filled by keySet and never cleared, so changing keyList after a non-empty first
         * read has no effect.
         */
        val keyMap = HashMap<String, String>()

        override fun toString(): String {
            return "type: $type, name: $name"
        }

        /**
         * Name used when key is a bare string. Type "tappx_interstitial" with key "abc" gives
         * {"tappx_interstitial_app_key": "abc"}; any other type gives {"ad_unit_id": "abc"}.
         */
        private fun defaultKeyName(type: String): String {
            return when (type) {
                "tappx_interstitial" -> "tappx_interstitial_app_key"
                else -> "ad_unit_id" // default
            }
        }

        val keySet: HashMap<String, String>
            get() {
                // The empty check doubles as the cache test. When keyList yields no entries (null,
                // an empty string, or a list without string pairs), parsing repeats on every read
                // and an empty map is returned.
                if (keyMap.isEmpty()) {
                    keyList?.let {
                        when (it) {
                            is String -> {
                                if (it.isNotEmpty()) {
                                    val k = defaultKeyName(this.type)
                                    keyMap[k] = it
                                }
                            }
                            is List<*> -> {
                                // Each map item contributes its String-to-String pairs; numeric
                                // values (Gson gives Double) are skipped. A later item overwrites
                                // an earlier one with the same key, so
                                // [{"ad_unit_id":"a"},{"ad_unit_id":"b"}] yields ad_unit_id=b.
                                it.forEach { item ->
                                    @Suppress("UNCHECKED_CAST")
                                    (item as? Map<Any?, Any?>).let { map ->
                                        map?.entries?.forEach {
                                            if (it.key is String && it.value is String) {
                                                keyMap[it.key as String] = it.value as String
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // Returns the cached map itself, so a caller's edits show up in later reads.
                return keyMap
            }
    }

    class MultiUnit {
        @SerializedName("loop_count")
        var loopCount = 1

        /**
         * Nullable so that an absent "enable" can be told apart from an explicit false.
         */
        @SerializedName("enable")
        var enable: Boolean? = null

        @SerializedName("default_duration")
        var defaultDuration = 5_000L

        @SerializedName("always_open")
        var alwaysOpen = false

        @SerializedName("keyset")
        var keyset: HashMap<String, KeysetModel>? = null

        @SerializedName("list")
        var list: String? = null //오픈광고 멀티 유닛 타입

        @SerializedName("event_list")
        var event_list: String? = null //오픈광고 멀티 유닛 타입
    }

    //오픈광고 시작
    @SerializedName("is_show")
    var is_show = false

    @SerializedName("ad_unit_id")
    var ad_unit_id = ""

    //멀티 유닛(실시간 설정값)
    @SerializedName("multi_unit")
    var multiUnit: MultiUnit? = null

    //멀티 유닛(전면 & 네이티브 ad_unit_id 설정값)
    @SerializedName("interstitial_native_ad")
    var interstitionNativeAd: MultiUnit? = null

    /**
     * Takes the value of BaseApplication2.appReady at the moment the object is created, not when
     * the field is read.
     */
    @SerializedName("compatible_android_go")
    var compatibleAndroidGo = BaseApplication2.appReady

    @SerializedName("show_weather")
    var showWeather = true

    @SerializedName("weather_sample_image")
    var weatherSampleImage: String? = null //지역이 가장 가까운 제주도, 하와이 중 선택한 이미지입니다.

    /**
     * Resolves the default from the application context during construction, so creating an
     * instance needs that context to be available.
     */
    @SerializedName("weather_sample_name")
    var weatherSampleName: String = BaseApplication2.getAppContext2().getString(R.string.hawaii)

    @SerializedName("weather_sample_lat")
    var weatherSampleLat: Double = 21.280693

    @SerializedName("weather_sample_lon")
    var weatherSampleLon: Double = -157.834549

    @SerializedName("only_rectangle")
    var onlyRectangle = false
}
