package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * 날씨 유형
 */
data class WeatherType(
    @SerializedName("name")
    val name: String,
    /** 로케일 */
    @SerializedName("locale")
    val locale: HashMap<String, String>,
    @SerializedName("sample_url")
    val sample_url: String,
    @SerializedName("sample_main_url")
    val sample_main_url: String
)
