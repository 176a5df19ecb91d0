package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson keeps these values for keys missing from the JSON.
 */
data class PrayDeliveryItem(
    /** 사용 여부 */
    @SerializedName("is_on")
    val isOn: Boolean = true,
    /**
     * 기도 시간
     * - HH:mm 형식
     * - 기본값 "20:00"
     */
    @SerializedName("time") val time: String = "20:00",
    /** 코드 */
    @SerializedName("code")
    val code: String = ""
)
