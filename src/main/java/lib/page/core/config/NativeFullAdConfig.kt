/*
 * Gson-mapped holder for one nullable ad refresh time, null when absent.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

data class NativeFullAdConfig(
    @SerializedName("ad_refresh_time")
    val adRefreshTime: Int? = null
)
