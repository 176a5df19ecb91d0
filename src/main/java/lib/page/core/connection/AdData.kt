/*
 * Models the ad server reply that Gson builds: top-level keysets, groups and an ad setting, plus
 * per-version sections that carry their own keysets and ad value with a minimum version. Each
 * KeysetModel flattens its list of key maps into one map when asked.
 */
package lib.page.core.connection

import com.google.gson.annotations.SerializedName

class AdData (
    /** 버전당 제한사항 */
    @SerializedName("versions")
    val versions: List<VersionSection>? = null,
    @SerializedName("keyset")
    var keyset: HashMap<String, KeysetModel>? = null,
    @SerializedName("group")
    @JvmField var group: Array<String>? = null,
    @SerializedName("house")
    private val house: String? = null,
    /** 광고 설정 값 */
    @SerializedName("ad")
    var ad: String? = null
) {
    class VersionSection (
        /** Keyset map */
        @SerializedName("keyset")
        val keyset: HashMap<String, KeysetModel>? = null,
        /** 최소 버전 */
        @SerializedName("min")
        val min: Long = 0,
        /** 광고 설정 값 */
        @SerializedName("ad")
        val ad: String? = null
    )

    class KeysetModel (
        /** 사용 여부 */
        @SerializedName("use")
        val use : Boolean = false,
        @SerializedName("type")
        var type : String? = null,
        @SerializedName("key")
        private val keyList : List<Map<String,String>>? = null,
    ) {
        val keyMap = HashMap<String,String>()
        /**
         * Merges every map in keyList into keyMap and returns that same map instance. On duplicate
         * keys later maps win, and null values are skipped, so [{a:1},{a:2,b:null}] gives {a:2}.
         */
        fun resolveKeys() : HashMap<String,String> {
            // The cache check rests on emptiness, so if nothing was added (null or empty list, or
            // only null values) the list is scanned again on every call.
            if(keyMap.isEmpty()) {
                keyList ?: return keyMap
                for(dicItem in keyList) {
                    for(key in dicItem.keys) {
                        val value = dicItem[key]
                        if(value == null) {
                            continue
                        }
                        keyMap[key] = value
                    }
                }
            }
            return keyMap
        }
    }
}
