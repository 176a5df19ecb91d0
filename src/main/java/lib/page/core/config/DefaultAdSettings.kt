/*
 * Gson-mapped ad settings whose three nullable fields stay null when their JSON keys are missing;
 * only adDuration is readable outside the class.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class DefaultAdSettings {

    @SerializedName("ad_duration")
    val adDuration: HashMap<String, Long>? = null

    @SerializedName("priority_ad_duration")
    private val priorityAdDuration: HashMap<String, Long>? = null

    @SerializedName("priority_enable")
    private val priorityEnable: Boolean? = null

}
