package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * 날씨 배경 리소스
 */
data class WeatherBGResource(
        /** Url */
        @SerializedName("url")
        val url: String,

        /** 배경 색 */
        @SerializedName("bg_color")
        val bgColor: String
)
