package lib.page.core.ad

import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.connection.AdData

/**
 * A boost bid held beside the banner waterfall: it loads in the background, reports its eCPM, and
 * BannerManager shows it in the container when it beats the unit's eCPM_USD.
 */
interface PangleBoost {
    enum class State { IDLE, LOADING, LOADED, FAILED, CONSUMED }

    var state: State
    var ecpm: Double?
    var adnName: String?
    val loadedAt: Long
    var summary: String?
    val isReady: Boolean

    fun getUnitId(): String
    fun getTypeName(): String
    fun getUnitName(): String = getUnitId()

    /** Starts a load unless one is running or an ad is ready; onSettled runs when it loads or fails. */
    fun load2(activity: BaseActivity2, onSettled: () -> Unit)

    /** Puts the loaded ad into the container; false when it cannot. */
    fun consume(container: ViewGroup): Boolean

    /** Drops the held ad and returns to IDLE without notifying. */
    fun discard2(reason: String)

    /** Lets go of the ad shown before, once another one has taken the container. */
    fun reset() = destroyPrevious()

    fun destroyPrevious() {}

    companion object {
        private const val PREF_OVERRIDE = "KEY_PANGLE_BOOST_OVERRIDE"
        private const val RC_ENABLED = "pangle_boost_enabled"
        private const val RC_KEYSET = "pangle_boost_keyset"

        /** Remote Config turns the boost on. */
        fun isEnabled(): Boolean = runCatching { FirebaseRemoteConfig.getInstance().getBoolean(RC_ENABLED) }.getOrDefault(false)

        fun hasDefaultKeyset(): Boolean = defaultKeyset() != null

        /** The keyset Remote Config gives the boost when the ad CMS data has no "pangle_boost" unit. */
        fun defaultKeyset(): AdData.KeysetModel? = runCatching {
            val json = FirebaseRemoteConfig.getInstance().getString(RC_KEYSET)
            if (json.isBlank()) null else Gson().fromJson(json, AdData.KeysetModel::class.java)
        }.getOrNull()

        /** The debug override of a key ("pangle_medi_app_id", the placement keys, "ecpm"); null when unset. */
        fun overrideValue(key: String): String? = getOverride()[key]?.takeIf { it.isNotBlank() }

        fun overrideEcpm(): Double? = overrideValue("ecpm")?.toDoubleOrNull()

        fun setOverride(appId: String, placement: String, nativePlacement: String, ecpm: String) {
            val map = linkedMapOf(
                "pangle_medi_app_id" to appId,
                "pangle_medi_placement_id" to placement,
                "pangle_medi_native_placement_id" to nativePlacement,
                "ecpm" to ecpm,
            )
            SharedPreferenceManager.putString(PREF_OVERRIDE, Gson().toJson(map))
        }

        fun getOverride(): Map<String, String> = runCatching {
            val raw = SharedPreferenceManager.getString(PREF_OVERRIDE, "")
            if (raw.isNullOrEmpty()) emptyMap()
            else Gson().fromJson<Map<String, String>>(raw, object : TypeToken<Map<String, String>>() {}.type)
        }.getOrNull() ?: emptyMap()

        fun clearOverride() {
            SharedPreferenceManager.remove(PREF_OVERRIDE)
        }
    }
}
