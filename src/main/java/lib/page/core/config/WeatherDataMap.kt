package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * 날씨 데이터
 */
data class WeatherDataMap(
    /** 배경 리스트를 key를 기준으로 분류 */
    @SerializedName("map")
    val map: Map<String, List<WeatherBGResource>>
)
