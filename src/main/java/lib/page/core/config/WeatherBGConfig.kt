package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * WeatherBGConfig
 */
data class WeatherBGConfig(
    /** 유형 */
    @SerializedName("type")
    val type: List<WeatherType>
)
