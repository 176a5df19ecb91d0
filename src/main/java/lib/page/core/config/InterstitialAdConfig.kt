/*
 * Picks the interstitial ad keysets for a named action: getAdsForAction checks the list, show flag
 * and event list, then gives per-action entries the action's key string.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

import lib.page.core.util.FirebaseOpenAdConfig

data class InterstitialAdConfig(
    @SerializedName("is_show")
    private val isShow: Boolean? = null,
    @SerializedName("ad_list")
    val adList: List<FirebaseOpenAdConfig.KeysetModel>? = null,
    @SerializedName("event_list")
    val eventList: String? = null,
    @SerializedName("action_keys")
    private val actionKeys: Map<String, String>? = null
){

    fun getAdsForAction(action: String): List<FirebaseOpenAdConfig.KeysetModel>? {
        if(adList == null) return null
        // Only an explicit false hides ads; a null isShow passes this check.
        if(isShow == false) return null

        // An empty action skips the event and key lookups.
        if(action.isEmpty()) {
            return adList
        }

        if (!isActionInEventList(action)) {
            return null
        }

        val keyList = actionKeys?.get(action)

        // With no key string, or an empty one, every entry keeps its own keys.
        if (keyList.isNullOrEmpty()) {
            return adList
        }

        // perAction entries become fresh copies carrying the action's key string; the others are
        // reused, so the result mixes new and shared objects.
        return adList.map {
            if (it.perAction) {
                FirebaseOpenAdConfig.KeysetModel().apply {
                    type = it.type
                    name = it.name
                    adSize = it.adSize
                    isShow = it.isShow
                    duration = it.duration
                    count = it.count
                    actResume = it.actResume
                    mediation = it.mediation
                    this.keyList = keyList
                }
            } else {
                // 복사 없이 원본 사용
                it
            }
        }
    }

    fun isActionInEventList(action: String): Boolean {
        if(isShow == false) return false

        // Splits on commas and trims, so "open, close" matches "close"; matching is exact, and a
        // null eventList gives false.
        return eventList?.split(",")?.map { it.trim() }?.contains(action) ?: false
    }
}
