/*
 * Gson maps the remote settings JSON onto these fields by their SerializedName keys. @JvmField
 * exposes each one to Java as a plain field with no getter, and because every property is a val,
 * callers can only read what Gson set.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * The remote "default_settings" JSON. Absent keys keep these defaults.
 */
class DefaultConfigModel {
    @JvmField
    @SerializedName("open_weather_map_api_key")
    val openWeatherMapApiKey: String? = null

    @JvmField
    @SerializedName("noti_colors")
    val notiColors: String? = null

    @JvmField
    @SerializedName("review_popup_limit")
    val reviewPopupLimit: Int = 0

    @JvmField
    @SerializedName("offline_search")
    val offlineSearch: Boolean = false

    @JvmField
    @SerializedName("call_permission")
    val callPermission: Int = 0

    /** Notification settings keyed by package name. */
    @JvmField
    @SerializedName("notification")
    val notification: Map<String, NotificationConfig>? = null

    @JvmField
    @SerializedName("review_config")
    val reviewConfig: DefaultReviewConfig? = null

    @JvmField
    @SerializedName("match_nudge_time")
    val matchNudgeTime: Long = 0L
}
