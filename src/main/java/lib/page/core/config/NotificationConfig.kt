/*
 * Gson-mapped pair of notification settings, one for pray and one for emotion.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

data class NotificationConfig(
    @SerializedName("pray")
    val pray: NotificationItem,
    @SerializedName("emotion")
    val emotion: NotificationItem
)
