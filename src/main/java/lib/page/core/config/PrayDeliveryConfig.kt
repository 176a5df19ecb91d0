/*
 * Groups the delivery settings for seven kinds of prayer, one PrayDeliveryItem each, which Gson
 * reads from JSON under the snake_case names.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so if a JSON key is missing, Gson leaves that item null despite its
 * non-null type.
 */
data class PrayDeliveryConfig(
    /** 미사 */
    @SerializedName("pray_missa")
    val pray_missa: PrayDeliveryItem,
    /** 아침 기도 */
    @SerializedName("pray_morning")
    val pray_morning: PrayDeliveryItem,
    /** 저녁 기도 */
    @SerializedName("pray_evening")
    val pray_evening: PrayDeliveryItem,
    /** 첫기도 */
    @SerializedName("pray_start")
    val pray_start: PrayDeliveryItem,
    /** 끝기도 */
    @SerializedName("pray_end")
    val pray_end: PrayDeliveryItem,
    /** 응답 기도 */
    @SerializedName("pray_answer")
    val pray_answer: PrayDeliveryItem,
    /** 그 외 기도 */
    @SerializedName("pray_others")
    val pray_others: PrayDeliveryItem
)
