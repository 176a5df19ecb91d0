/*
 * Gson-mapped notification setting: an enabled flag, default false, and a duration, default 240.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    @SerializedName("enable")
    val isEnabled : Boolean = false,
    @SerializedName("duration")
    val duration : Long = 240
)
