package lib.page.core.config

import com.google.gson.annotations.SerializedName

import lib.page.core.connection.AdData

/**
 * Keys missing from the JSON keep these defaults; the versions and preAd stay null.
 */
class FirebaseAdConfig {

    @SerializedName("current_version")
    val currentVersion: String? = null

    @SerializedName("emergency_version")
    val emergencyVersion: String? = null

    @SerializedName("pre_ad")
    val preAd: AdData.KeysetModel? = null

    @SerializedName("write_history")
    val isWriteHistory: Boolean = false

    @SerializedName("ad_refresh_time")
    val adRefreshTime: Long = 20000L

}
