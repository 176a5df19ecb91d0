/*
 * Gson-mapped ad config with two nullable version strings, a nullable keyset, a history flag and a
 * refresh time that defaults to 20000L when missing.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

import lib.page.core.connection.AdData

class FirebaseAdConfig {

    @SerializedName("current_version")
    val crrAppVersion: String? = null

    @SerializedName("emergency_version")
    val emergencyAppVersion: String? = null

    @SerializedName("pre_ad")
    val keysetModel: AdData.KeysetModel? = null

    @SerializedName("write_history")
    val writeHistory: Boolean = false

    @SerializedName("ad_refresh_time")
    val adTime: Long = 20000L

}
