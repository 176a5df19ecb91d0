/*
 * Gson-mapped settings holding a private show flag, default false, and a nullable list of ad
 * keysets.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

import lib.page.core.util.FirebaseOpenAdConfig

data class ExtraOpenAdConfig(

    @SerializedName("is_show")
    private val isShow: Boolean = false,

    @SerializedName("ad_list")
    val adList: List<FirebaseOpenAdConfig.KeysetModel>? = null

)
