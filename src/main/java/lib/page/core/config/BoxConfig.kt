/*
 * Gson-mapped box settings, with companion key names and the three allowed box location strings.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

class BoxConfig {

    companion object {
        fun getBoxPreloadKey() = "is_box_preload"
        fun getDeliveryAfterBoxKey() = "delivery_after_box"
        fun getBoxLocationKey() = "box_location2"

        const val locationBottom = "bottom"
        const val locationTop = "top"
        const val locationFull = "full"

        const val boxLocationUserSetKey = "box_location_user_set"
    }

    @SerializedName("ad_preload")
    val preload = false

    /**
     * Shares its JSON name with getBoxLocationKey() and stays locationBottom when that key is
     * missing.
     */
    @SerializedName("box_location2")
    val location = locationBottom

}
